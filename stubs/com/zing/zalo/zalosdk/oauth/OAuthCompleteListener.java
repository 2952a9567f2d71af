// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk, not served): only the members the PASS Zalo
// login calls. There is no Zalo app or Zalo server here: authentication ends in onAuthenError and
// every token or profile call answers with a Zalo error object, the SDK's own failure paths.
package com.zing.zalo.zalosdk.oauth;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

public class OAuthCompleteListener {
    public void onGetOAuthComplete(OauthResponse response) {
    }

    public void onAuthenError(ErrorResponse errorResponse) {
    }
}
