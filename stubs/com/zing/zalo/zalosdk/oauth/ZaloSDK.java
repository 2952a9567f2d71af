// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk, not served): only the members the PASS Zalo
// login calls. There is no Zalo app or Zalo server here: authentication ends in onAuthenError and
// every token or profile call answers with a Zalo error object, the SDK's own failure paths.
// getAppID and the two friend-list calls were added for the old GTSDK kit (vng.com.gtsdk: Zalo
// login adapter, ZaloHelper's friend picker).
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
    private static final String APP_ID_META_DATA = "com.zing.zalo.zalosdk.appID";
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

    /** The app id the game declares in its manifest meta-data (0 when it declares none). */
    public long getAppID() {
        android.app.Application app = ZaloSDKApplication.application();
        if (app == null) {
            return 0L;
        }
        try {
            android.os.Bundle meta = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            if (meta == null) {
                return 0L;
            }
            Object value = meta.get(APP_ID_META_DATA);
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public void getFriendListInvitable(Activity activity, String accessToken, int offset, int count,
                                       ZaloOpenAPICallback callback, String[] fields) {
        callback.onResult(error());
    }

    public void getFriendListUsedApp(Activity activity, String accessToken, int offset, int count,
                                     ZaloOpenAPICallback callback, String[] fields) {
        callback.onResult(error());
    }

    static JSONObject error() {
        JSONObject data = new JSONObject();
        try {
            data.put("error", ERROR_ZALO_NOT_AVAILABLE);
            data.put("message", NOT_AVAILABLE);
        } catch (JSONException ignored) {
        }
        return data;
    }
}
