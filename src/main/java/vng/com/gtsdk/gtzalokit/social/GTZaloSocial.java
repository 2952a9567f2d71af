/*
 * Runs the Zalo login. It takes the current activity from Utils, has ZaloSocialHandle generate a
 * code challenge, and passes that challenge to the Zalo SDK's authentication. When the login
 * completes, the OAuth code goes back to ZaloSocialHandle.requestAccessToken together with the
 * caller's listener. Failure and cancel from Zalo go straight to the listener. logout() ends the
 * Zalo session and removes the saved token preference.
 */
package vng.com.gtsdk.gtzalokit.social;

import android.app.Activity;

import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.util.HashMap;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.listener.OAuthCompleteListenerListener;
import vng.com.gtsdk.listener.ZaloLoginListener;

/**
 * The old kit's Zalo module: a PKCE login through the Zalo app or web, then the OAuth code is
 * exchanged for an access token; the listener gets {"access_token": token}.
 */
public class GTZaloSocial {

    public void login(final SocialListener<HashMap<String, Object>> listener) {
        Activity activity = Utils.getActivity();
        // Without an activity the login can't be shown, so the listener fails at once and no code
        // challenge is generated.
        if (activity == null) {
            listener.onFail("No activity to show the Zalo login on.");
            return;
        }
        // A new challenge is generated for every login attempt, before authentication starts.
        String codeChallenge = ZaloSocialHandle.getInstance().genNewCode();
        ZaloSDK.Instance.authenticateZaloWithAuthenType(activity, LoginVia.APP_OR_WEB, codeChallenge,
                new OAuthCompleteListenerListener(new ZaloLoginListener() {
                    @Override
                    public void onComplete(OauthResponse response) {
                        // The listener isn't called here; it is handed on with the OAuth code, so
                        // success is reported from the token request instead.
                        ZaloSocialHandle.getInstance().requestAccessToken(response.getOauthCode(), listener);
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFail(message);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                }));
    }

    /** Signs out of Zalo and forgets the stored token. */
    public void logout() {
        ZaloSDK.Instance.unauthenticate();
        Utils.removeString("ZALO_ACCESS_TOKEN");
    }
}
