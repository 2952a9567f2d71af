// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk, not served): only the members the PASS Zalo
// login calls. There is no Zalo app or Zalo server here: authentication ends in onAuthenError and
// every token or profile call answers with a Zalo error object, the SDK's own failure paths.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;
import org.json.JSONException;
import org.json.JSONObject;

public enum ZaloSDK {
    Instance;

    /** Zalo's code for "the Zalo app and web login are not reachable". */
    public static final int ERROR_ZALO_NOT_AVAILABLE = -1001;
    private static final String NOT_AVAILABLE = "Zalo is not available on this device";

    private final OAuthStorage oauthStorage = new OAuthStorage();

    public OAuthStorage getOauthStorage() {
        return oauthStorage;
    }

    public void unauthenticate() {
    }

    public void isAuthenticate(String refreshToken, ValidateOAuthCodeCallback callback) {
        callback.onValidateComplete(false, ERROR_ZALO_NOT_AVAILABLE, null);
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
                                               OAuthCompleteListener listener) {
        listener.onAuthenError(new ErrorResponse(ERROR_ZALO_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    public void getAccessTokenByOAuthCode(Context context, String oauthCode, String codeVerifier,
                                          ZaloOpenAPICallback callback) {
        callback.onResult(error());
    }

    public void getAccessTokenByRefreshToken(Context context, String refreshToken, ZaloOpenAPICallback callback) {
        callback.onResult(error());
    }

    public void getProfile(Context context, String accessToken, ZaloOpenAPICallback callback, String[] fields) {
        callback.onResult(error());
    }

    private static JSONObject error() {
        JSONObject data = new JSONObject();
        try {
            data.put("error", ERROR_ZALO_NOT_AVAILABLE);
            data.put("message", NOT_AVAILABLE);
        } catch (JSONException ignored) {
        }
        return data;
    }
}
