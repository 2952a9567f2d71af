/*
 * A Firebase messaging service that turns each incoming FCM message into an IMSDKPushResult.
 * onMessageReceived takes the notification body as the content and copies every data-payload entry
 * into a JSON object. It then passes both to the static onPushHandled, which builds a result with
 * code 1 and hands it to the listener. The listener supplied here only logs the result. Token
 * refreshes and deleted-message notices are only logged.
 */
package com.tencent.imsdk.android.push.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.push.IMSDKPushResult;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 自定义 FirebasePushReceiver, 继承至官方 FirebaseMessagingService 并做了处理
public class IMSDKFirebasePushReceiver extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        IMLogger.d("New token: " + token);
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        IMLogger.d("FirebasePushReceiver onMessageReceived : " + remoteMessage.getFrom());

        // 推送通知栏内容 Notification Message
        String notificationInfo = "";
        // Data-only messages carry no notification part, so the content then stays the empty
        // string.
        if (remoteMessage.getNotification() != null) {
            notificationInfo = remoteMessage.getNotification().getBody();
            IMLogger.d("FirebasePushReceiver Message Notification Body: " + notificationInfo);
        }

        // When the payload is empty, no keys are added and the extra string sent on is "{}".
        JSONObject extraJsonObj = new JSONObject();
        try {
            // Data Payload
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> dataMap = remoteMessage.getData();
                IMLogger.d("FirebasePushReceiver Message data payload: " + dataMap);
                Iterator<String> dataKeyIterator = dataMap.keySet().iterator();
                while (dataKeyIterator.hasNext()) {
                    String dataKey = dataKeyIterator.next();
                    extraJsonObj.put(dataKey, dataMap.get(dataKey));
                }
            }
        }
        catch (JSONException e) {
            // A failed put stops the copying, but the keys already copied are still sent, because
            // the JSON object is used after the catch.
            IMLogger.e("FirebasePushReceiver build extraJson exception : " + e.getMessage());
        }

        onPushHandled(notificationInfo, extraJsonObj.toString(), new IMSDKResultListener<IMSDKPushResult>() {
            @Override
            public void onResult(IMSDKPushResult retResult) {
                IMLogger.d(retResult);
            }
        });
    }

    @Override
    public void onDeletedMessages() {
        IMLogger.d("FirebasePushReceiver onDeleteMessage");
    }

    /**
     * 推送事件处理回调, 将推送的信息和额外信息回传给GM游戏业务层
     * @param content       通知栏的内容
     * @param retExtraJson  额外参数信息(json格式)
     * @param listener      事件回调参数
     */
    public static void onPushHandled(String content, String retExtraJson, IMSDKResultListener<IMSDKPushResult> listener) {
        // The method is static and uses no service state, so any caller can pass its own content,
        // JSON and listener; a null listener only skips the callback.
        IMLogger.d("FirebasePushReceiver onPushHandled, content : " + content);
        IMSDKPushResult retResult = new IMSDKPushResult(1);
        retResult.content = content;
        retResult.retExtraJson = retExtraJson;
        // 有监听, 则回调
        if (null != listener) {
            listener.onResult(retResult);
        }
    }
}
