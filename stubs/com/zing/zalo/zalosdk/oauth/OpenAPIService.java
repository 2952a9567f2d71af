// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk, not served): the Open API calls the old GTSDK
// kit's ZaloHelper makes (wall post, message, invite). There is no Zalo server here: every call
// answers with the Zalo error object, the SDK's own failure path.
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;

public class OpenAPIService {
    private static final OpenAPIService INSTANCE = new OpenAPIService();

    public static OpenAPIService getInstance() {
        return INSTANCE;
    }

    public void postToWall(Activity activity, String accessToken, String link, String message,
                           ZaloOpenAPICallback callback) {
        callback.onResult(ZaloSDK.error());
    }

    public void sendMsgToFriend(Activity activity, String accessToken, String friendId, String message,
                                String link, ZaloOpenAPICallback callback) {
        callback.onResult(ZaloSDK.error());
    }

    public void inviteFriendUseApp(Activity activity, String accessToken, String[] friendIds, String message,
                                   ZaloOpenAPICallback callback) {
        callback.onResult(ZaloSDK.error());
    }
}
