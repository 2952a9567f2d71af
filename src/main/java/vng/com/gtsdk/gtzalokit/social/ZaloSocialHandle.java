/*
 * Runs the PKCE token exchange for Zalo login. genNewCode makes a random verifier and its SHA-256
 * challenge and stores both in AppStorage. requestAccessToken later sends the stored verifier with
 * the OAuth code to ZaloSDK, which answers through onResult, so genNewCode must run first. The
 * loading hub shown at the request is hidden once the result arrives.
 */
package vng.com.gtsdk.gtzalokit.social;

import android.util.Base64;

import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.AccessToken;
import vng.com.gtsdk.core.helper.AppStorage;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.gtzalokit.R;

public class ZaloSocialHandle implements ZaloOpenAPICallback {

    private static ZaloSocialHandle instance;

    public static ZaloSocialHandle getInstance() {
        if (instance == null) {
            instance = new ZaloSocialHandle();
        }

        return instance;
    }

    public String genNewCode() {
        String codeVerifier = genCodeVerifier();
        String codeChallenge = genCodeChallenge(codeVerifier);

        AppStorage.getInstance().setCodeVerifier(codeVerifier);
        AppStorage.getInstance().setCodeChallenge(codeChallenge);

        return codeChallenge;
    }

    private String genCodeVerifier() {
        SecureRandom sr = new SecureRandom();
        // 32 random bytes encode to a 43-character URL-safe string with no padding or line breaks.
        byte[] code = new byte[32];
        sr.nextBytes(code);
        // Base64 encode the code, using the URL safe and no padding options
        return Base64.encodeToString(code, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private String genCodeChallenge(String verifier) {
        // The challenge is the SHA-256 of the verifier's ASCII bytes, which is also 43 characters
        // once encoded. Any exception yields null.
        String challenge = null;
        try {
            byte[] bytes = verifier.getBytes("US-ASCII");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(bytes, 0, bytes.length);
            byte[] digest = messageDigest.digest();
            // Base64 encode the digest, using the URL safe and no padding options
            challenge = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            challenge = null;
        }
        return challenge;
    }

    /**
     * Holds only the latest listener, so a second request made before the first answers sends both
     * results to the newer listener.
     */
    private SocialListener<HashMap<String, Object>> mListener;

    public void requestAccessToken(String oauthCode, final SocialListener<HashMap<String, Object>> listener) {
        mListener = listener;
        GTSDK.shared.showHub();

        ZaloSDK.Instance.getAccessTokenByOAuthCode(Utils.getActivity(), oauthCode, AppStorage.getInstance().getCodeVerifier(), this);
    }

    @Override
    public void onResult(JSONObject result) {
        // optInt returns 0 when "error" is absent, so a reply without that field is treated as
        // success.
        if (result.optInt("error") == 0) {
            String ZaloAccessToken = result.optString("access_token");
            String linkAccessToken = result.optString("refresh_token");
            int timeExpired = result.optInt("expires_in");

            // The access token, refresh token and expires_in are saved together under
            // "ZALO_ACCESS_TOKEN", but only the access token is passed on.
            Utils.saveModel(new AccessToken(ZaloAccessToken, linkAccessToken, timeExpired), "ZALO_ACCESS_TOKEN");

            HashMap<String, Object> data = new HashMap<>();
            data.put("access_token", ZaloAccessToken);
            mListener.onSuccess(data);
        } else {
            Utils.printLog(result.optString("error_description"));
            // The server's error_description goes only to the log; the user sees a generic network
            // error string.
            String errorMessage = Utils.getString(R.string.networkErrorMessage);
            mListener.onFail(errorMessage);
        }

        GTSDK.shared.hideHud();
    }
}
