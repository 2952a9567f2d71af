/*
 * Bridges the SDK's push interface to Firebase Cloud Messaging. registerPush reports a stat event
 * and makes sure a FirebaseApp labelled "IMSDK" exists, built from the app's resource options. It
 * then asks FirebaseMessaging for a token and returns it to the listener inside a JSON extra
 * string. setTags and deleteTags both go through handleFCMTopic, which subscribes or unsubscribes
 * each tag as an FCM topic and answers the listener once. unregisterPush sends nothing to FCM and
 * only replies with result code 7.
 */
package com.tencent.imsdk.android.push.firebase;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.base.push.IMSDKPushBase;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.List;

/**
 * 接收和处理FCM推送事件
 */
public class FirebasePush extends IMSDKPushBase {
    // FCM 需要单独初始化 FirebaseApp
    // 以 IMSDK 为 label 进行管理
    private static final String IMSDK_LABEL = "IMSDK";
    // 通用统计
    private InnerStat.Builder mSTBuilder;
    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FirebasePush(Context context) {
        super(context);
        this.mCtx = context;
        // The builder is created once here and reused by every registerPush call, which only sets
        // the method name before reporting.
        mSTBuilder = new InnerStat.Builder(mCtx, "2.0.2", String.valueOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE));
    }

    /**
     * 初始化并获取FCM的TOKEN
     *
     * @param extra    额外参数
     * @param listener 回调接口
     */
    @Override
    public void registerPush(final String extra, final IMSDKResultListener<IMSDKResult> listener) {
        // 通用统计事件上报
        mSTBuilder.setMethod("registerPush").create().reportEvent();
        // The options are read outside the try, but the initialization that uses them runs inside
        // it, so a failure there reaches the catch block and is reported with code 11.
        FirebaseOptions options = FirebaseOptions.fromResource(mCtx);
        // Here true means no app with the IMSDK label exists yet, so one still has to be created;
        // the loop sets it to false as soon as the label is found.
        boolean hasInitFirebase = true;
        List<FirebaseApp> allApps = FirebaseApp.getApps(mCtx);
        for (FirebaseApp app : allApps) {
            if (IMSDK_LABEL.equals(app.getName())) {
                hasInitFirebase = false;
            }
        }
        try {
            // Skipping initialization when the label already exists keeps repeat calls from
            // creating a second app with the same name, which FirebaseApp rejects.
            if (hasInitFirebase) {
                FirebaseApp.initializeApp(mCtx, options, IMSDK_LABEL);
            }
            // The token arrives asynchronously, so registerPush returns before the listener is
            // called. The listener then gets exactly one result, for success or failure.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        // Get new FCM registration token
                        String token = task.getResult();
                        IMLogger.d("Firebase token : " + token);
                        IMSDKResult retResult = new IMSDKResult(1, 1, "");
                        // The token is placed into the JSON by string concatenation; for example,
                        // a token abc gives {"pushToken":"abc"}.
                        retResult.retExtraJson = "{\"pushToken\":\"" + token + "\"}";
                        // 有监听, 则回调
                        if (null != listener) {
                            listener.onResult(retResult);
                        }
                    }
                    else {
                        IMLogger.d("Firebase registration fail with error : " + task.getException().getMessage());
                        IMSDKResult retResult = new IMSDKResult(9999, 0, "Firebase registration failed");
                        // 有监听, 则回调
                        if (null != listener) {
                            listener.onResult(retResult);
                        }
                    }
                }
            });
        }
        catch (Exception e) {
            IMLogger.e("init firebase error : " + e.getMessage());
            // Any exception thrown while initializing the app or requesting the token lands here,
            // not only missing resource values.
            IMSDKResult retResult = new IMSDKResult(11, 11, "arguments like 'google_api_key' in string.xml not set");
            // 有监听, 则回调
            if (null != listener) {
                listener.onResult(retResult);
            }
        }
    }

    /**
     * 不支持通过FCM进行反注册
     *
     * @param extra    预留参数
     * @param listener 事件回调
     */
    @Override
    public void unregisterPush(String extra, final IMSDKResultListener<IMSDKResult> listener) {
        // No FCM call is made; the listener only receives result code 7.
        if (null != listener) {
            listener.onResult(new IMSDKResult(7));
        }
    }

    /**
     * 订阅某个 TOPIC(标签) 的推送消息
     *
     * @param tags     标签列表
     * @param listener 回调接口
     */
    @Override
    public void setTags(final List<String> tags, final IMSDKResultListener<IMSDKResult> listener) {
        // 注册 FCM 的 TOPIC(TAG) 事件
        handleFCMTopic(false, tags, listener);
    }

    /**
     * 删除tag标签
     *
     * @param tags     标签列表
     * @param listener 回调接口
     */
    @Override
    public void deleteTags(final List<String> tags, final IMSDKResultListener<IMSDKResult> listener) {
        // 取消订阅 FCM 的 TOPIC(TAG)
        handleFCMTopic(true, tags, listener);
    }

    /**
     * 注册或者解注册处理事件
     */
    private void handleFCMTopic(boolean isDelete, List<String> tags, final IMSDKResultListener<IMSDKResult> listener) {
        IMSDKResult retResult;
        // A null list counts as size zero, so null and empty lists both take the error branch
        // below.
        int tagSize = tags != null ? tags.size() : 0;
        // 标签为空时直接返回错误
        if (tagSize > 0) {
            IMLogger.d("tags size = " + tagSize + (isDelete ? ", delete topic" : ", subscribe topic"));
            try {
                for (String text : tags) {
                    if (isDelete) {
                        // The Task returned by each subscribe or unsubscribe call is not awaited,
                        // so the success result below only means every request was issued.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(text);
                    }
                    else {
                        FirebaseMessaging.getInstance().subscribeToTopic(text);
                    }
                }
                retResult = new IMSDKResult(1, 1, "");
            }
            catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught. If one tag throws, the tags before it
                // have already been sent, the tags after it are skipped, and the exception message
                // becomes the result text.
                retResult = new IMSDKResult(11, 11, e.getMessage());
            }
        }
        else {
            IMLogger.d("tags is empty or null");
            retResult = new IMSDKResult(11, 11, "tags should not empty or null");
        }
        // 有监听, 则回调
        if (null != listener) {
            // Each branch above sets retResult exactly once, so the listener is called exactly
            // once per call.
            listener.onResult(retResult);
        }
    }
}
