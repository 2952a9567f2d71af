/*
 * Connects the SDK's statistics interface to the AppsFlyer library. All setup happens in the
 * constructor. It turns on debug logging, optionally passes the IMEI and Android ID, sets the
 * stored openId as the customer user id and registers the uninstall sender id. It then starts
 * AppsFlyer on the UI thread of the latest tracked activity. reportEvent refreshes the customer id
 * when the stored openId has changed and maps the "eventReport" and "purchaseReport" action types
 * onto AppsFlyer events. The attribute methods only log. The library version is found by
 * reflection, trying three sources in turn.
 */
package com.tencent.imsdk.android.stat.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.tencent.imsdk.android.api.config.IMSDKConfig;
import com.tencent.imsdk.android.base.IMSDKDB4Login;
import com.tencent.imsdk.android.base.interfaces.IStat;
import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer统计模块, 接入AppsFlyer
 */
public class AppsFlyerStat implements IStat {
    /**
     * Each key below is read through IMSDKConfig.getOrMetaData, with the same string used for both
     * lookup names.
     */
    private static final String IMSDK_APPSFLYER_KEY = "IMSDK_APPSFLYER_KEY";
    private static final String IMSDK_APPSFLYER_IMEI_ENABLE = "IMSDK_APPSFLYER_IMEI_ENABLE";
    private static final String IMSDK_APPSFLYER_ANDROID_ID_ENABLE = "IMSDK_APPSFLYER_ANDROID_ID_ENABLE";
    private static final String IMSDK_FIREBASE_SENDER_ID = "IMSDK_FIREBASE_SENDER_ID";
    // openId
    private String mOpenId = "";
    //  context
    private Context mCtx;

    public AppsFlyerStat(Context mCtx) {
        IMLogger.d("AppsFlyerStat init...");
        // The field is read before it is assigned, so on a new instance it is null and the setup
        // branch runs.
        if (null == this.mCtx) {
            this.mCtx = mCtx;
            String version = getAppsFlyerVersion();
            IMLogger.d("afVersion is : " + version);
            new InnerStat.Builder(mCtx, "2.2.1", version);
            // 打印详情
            boolean isDebug = T.isDebug();
            AppsFlyerLib.getInstance().setDebugLog(isDebug);
            // 设置IMEI, 注意适配android29
            if (IMSDKConfig.getOrMetaData(IMSDK_APPSFLYER_IMEI_ENABLE, IMSDK_APPSFLYER_IMEI_ENABLE,false)) {
                String imei = getIMEI();
                AppsFlyerLib.getInstance().setImeiData(imei);
                IMLogger.d("AppsFlyerStat imei is : " + imei);
            }
            // 设置AndroidId, 注意适配android29
            if (IMSDKConfig.getOrMetaData(IMSDK_APPSFLYER_ANDROID_ID_ENABLE, IMSDK_APPSFLYER_ANDROID_ID_ENABLE, false)) {
                String androidId = getAndroidId();
                AppsFlyerLib.getInstance().setAndroidIdData(androidId);
                IMLogger.d("AppsFlyerStat androidId is : " + androidId);
            }
            // 设置OpenId
            mOpenId = getOpenId();
            AppsFlyerLib.getInstance().setCustomerUserId(mOpenId);
            IMLogger.d("AppsFlyerStat setCustomerUserId : " + mOpenId);

            // 配置 firebaseSenderId, 用于卸载重装的监控; 放在 start 方法前
            String firebaseSenderId = IMSDKConfig.getOrMetaData(IMSDK_FIREBASE_SENDER_ID, IMSDK_FIREBASE_SENDER_ID, "");
            if (!T.ckIsEmpty(firebaseSenderId)) {
                AppsFlyerLib.getInstance().updateServerUninstallToken(this.mCtx, firebaseSenderId);
                IMLogger.d("AppsFlyerStat firebase sender id : " + firebaseSenderId);
            }
            else {
                IMLogger.d("AppsFlyerStat firebase sender id is empty");
            }
            try {
                // An Activity is needed to reach the Application and to post work to its UI
                // thread. If no activity has been tracked yet, this object never starts AppsFlyer
                // and only logs an error.
                final Activity currentActivity = T.mGlobalActivityUpToDate;
                if (currentActivity != null) {
                    currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on the UI thread after the constructor has returned; the
                            // dev key is read at that point and defaults to "" when it is not
                            // configured.
                            final String devkey = IMSDKConfig.getOrMetaData(IMSDK_APPSFLYER_KEY, IMSDK_APPSFLYER_KEY, "");
                            AppsFlyerLib.getInstance().init(devkey, null, currentActivity.getApplication());
                            AppsFlyerLib.getInstance().start(currentActivity.getApplication(), devkey);
                        }
                    });
                }
                else {
                    IMLogger.e("need init stat module first !");
                }
            }
            catch (Exception e) {
                IMLogger.e(e.getMessage());
            }
        }
        else {
            IMLogger.w("AppsFlyerStat context is null");
        }
    }

    /**
     * 设置统计用户基础数据, 也就是UserAttribute
     */
    @Override
    public void setAttribute(String actionType, IMSDKStatUserAttribute value) {
        IMLogger.d(actionType + " is not exist, check your type again");
    }

    /**
     * 获取统计用户基础数据, 也就是UserAttribute的属性
     */
    @Override
    public <T> T getAttribute(Class<?> classType, String actionType, Object... value) {
        IMLogger.d(actionType + " is not exist, check your type again");
        return null;
    }

    /**
     * 上报数据给AppsFlyer
     */
    @Override
    public void reportEvent(String actionType, IMSDKStatEventParams param) {
        try {
            IMLogger.d(actionType + " is executing");
            // 不同的话, 则重新设置AppsFlyer的openId
            String openId = this.getOpenId();
            if (!mOpenId.equals(openId)) {
                AppsFlyerLib.getInstance().setCustomerUserId(openId);
                mOpenId = openId;
            }
            // 通用事件的统计
            if ("eventReport".equals(actionType)) {
                IMLogger.d("AppsFlyer reportEvent with STAT_EVENT_REPORT ");
                Map<String, Object> eventValue = new HashMap<>();
                // Null extraParams give an event with no values. A null param makes this branch
                // throw, and the outer catch only logs it.
                Map<String, String> tempMap = param.extraParams;
                if (null != tempMap) {
                    for (Map.Entry<String, String> entry : tempMap.entrySet()) {
                        eventValue.put(entry.getKey(), entry.getValue());
                    }
                }
                AppsFlyerLib.getInstance().logEvent(mCtx.getApplicationContext(), param.eventName, eventValue);
            }
            // 支付事件的明细统计
            else if ("purchaseReport".equals(actionType)) {
                IMLogger.d("AppsFlyer reportEvent with STAT_EVENT_PURCHASE_REPORT ");
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put(AFInAppEventParameterName.CURRENCY, param.currencyCode);
                // Quantity falls back to 1 and price to 0 when missing or not positive. For
                // example, quantity "2" with expense "4.5" gives revenue 9.0, while quantity ""
                // with expense "4.5" gives 4.5. A non-numeric string makes Double.valueOf throw,
                // and the outer catch logs it without sending the purchase.
                double quantity = (T.ckIsEmpty(param.quantity) || Double.valueOf(param.quantity) <= 0) ? 1 : Double.valueOf(param.quantity);
                eventValue.put(AFInAppEventParameterName.QUANTITY, quantity);
                double price = (T.ckIsEmpty(param.expense) || Double.valueOf(param.expense) <= 0) ? 0 : Double.valueOf(param.expense);
                eventValue.put(AFInAppEventParameterName.PRICE, price);
                eventValue.put(AFInAppEventParameterName.REVENUE, quantity * price);
                AppsFlyerLib.getInstance().logEvent(mCtx, AFInAppEventType.PURCHASE, eventValue);
            }
            else {
                IMLogger.d("AppsFlyerStat not support reportEvent with type : " + actionType, " please check your type");
            }
        }
        catch (Exception e) {
            IMLogger.e(e.getMessage());
        }
    }

    // 获取IMEI的信息
    private String getIMEI() {
        String imei = "";
        if (null != mCtx) {
            // Without a context no lookup is made and the empty string is returned.
            imei = T.Device.getIMEI(mCtx);
        }
        IMLogger.d("AppsFlyerStat imei is : " + imei);
        return imei;
    }

    // 获取AndroidId的信息
    private String getAndroidId() {
        String androidId = "";
        if (null != mCtx) {
            try {
                // A failure here is logged as a warning, and the value stays "".
                androidId = Settings.Secure.getString(mCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            catch (Exception e) {
                IMLogger.w(e.getMessage());
            }
        }
        IMLogger.d("AppsFlyerStatHelper androidId is : " + androidId);
        return androidId;
    }

    // 获取OpenId的信息, 这里使用openId作为用户的区分
    private String getOpenId() {
        String openId = null;
        if (null != mCtx) {
            openId = IMSDKDB4Login.getOpenId(mCtx);
        }
        IMLogger.d("openId is : " + openId);
        // Null is turned into "" so callers, such as the equals check in reportEvent, can compare
        // it directly.
        if (null == openId) {
            openId = "";
        }
        return openId;
    }

    private String getField(String className, String fieldName) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        // For a static field the object passed to get is ignored, so this reads the class's public
        // static value; a null value becomes "".
        Object value = Class.forName(className).getField(fieldName).get(fieldName);
        return value != null ? value.toString() : "";
    }

    /**
     * Tries AF_SDK_VERSION on the library's BuildConfig, then AppsFlyerLib.BUILD_NUMBER, then
     * getSdkVersion() on the singleton. The first source read without an exception wins, even if
     * its value is "". The last attempt swallows every exception, so the result is "" when all
     * three fail.
     */
    private String getAppsFlyerVersion() {
        String version = "";

        // 从 BuildConfig 的 AF_SDK_VERSION 获取
        try {
            version = getField("com.appsflyer.BuildConfig", "AF_SDK_VERSION");
            return version;
        }
        catch (IllegalAccessException e) {
            IMLogger.w("illegal access exception : " + e.getMessage());
        }
        catch (NoSuchFieldException e) {
            IMLogger.w("no such field exception : " + e.getMessage());
        }
        catch (ClassNotFoundException e) {
            IMLogger.w("not found class exception : " + e.getMessage());
        }
        catch (Exception e) {
            IMLogger.w("catch exception : " + e.getMessage());
        }

        // 从 AppsFlyerLib 的 BUILD_NUMBER 获取
        try {
            version = getField("com.appsflyer.AppsFlyerLib", "BUILD_NUMBER");
            return version;
        }
        catch (IllegalAccessException e) {
            IMLogger.w("illegal access exception : " + e.getMessage());
        }
        catch (NoSuchFieldException e) {
            IMLogger.w("no such field exception : " + e.getMessage());
        }
        catch (ClassNotFoundException e) {
            IMLogger.w("not found class exception : " + e.getMessage());
        }
        catch (Exception e) {
            IMLogger.w("catch exception : " + e.getMessage());
        }

        // 上面都没有, 则用最后一个方法
        try {
            Class<?> afClass = Class.forName("com.appsflyer.AppsFlyerLib");
            if (null != afClass) {
                Method getInstanceMethod = afClass.getMethod("getInstance");
                if (null != getInstanceMethod) {
                    Object afInstance = getInstanceMethod.invoke(null);
                    Method afVersionMethod = afClass.getMethod("getSdkVersion");
                    if (null != afVersionMethod) {
                        Object afVersionObj = afVersionMethod.invoke(afInstance);
                        // Only a String result is kept; any other return leaves the version as it
                        // was after the failed attempts above.
                        if (null != afVersionObj && afVersionObj instanceof String) {
                            version = String.valueOf(afVersionObj);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
        }
        return version;
    }
}
