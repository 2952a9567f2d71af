/*
 * Reports IMSDK stat events to AppsFlyer. The constructor configures the AppsFlyerLib singleton
 * from IMSDK config or manifest metadata: debug logging, an optional IMEI and Android ID, a
 * customer user id taken from the stored login open id, and an uninstall sender id. It then starts
 * tracking on the UI thread of the current activity. reportEvent re-sends the customer user id
 * whenever the stored open id has changed. It then maps "eventReport" to a custom event and
 * "purchaseReport" to an af_purchase event carrying currency, quantity, price and revenue. mCtx,
 * set in the constructor, is shared by the helpers and by reportEvent.
 */
package com.tencent.imsdk.android.stat.vng;

import android.content.Context;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.tencent.imsdk.android.api.config.IMSDKConfig;
import com.tencent.imsdk.android.base.IMSDKDB4Login;
import com.tencent.imsdk.android.base.interfaces.IStat;
import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.HashMap;
import java.util.Map;

public class VNGStat implements IStat {
    /**
     * Each key is looked up both as an IMSDK config key and as a metadata name through
     * IMSDKConfig.getOrMetaData.
     */
    private static final String IMSDK_FIREBASE_SENDER_ID = "sender_id";
    private static final String IMSDK_VNG_APPSFLYER_KEY = "IMSDK_VNG_APPSFLYER_KEY";
    private static final String IMSDK_VNG_APPSFLYER_IMEI_ENABLE = "IMSDK_VNG_APPSFLYER_IMEI_ENABLE";
    private static final String IMSDK_VNG_APPSFLYER_ANDROID_ID_ENABLE = "IMSDK_VNG_APPSFLYER_ANDROID_ID_ENABLE";
    private Context mCtx;
    /**
     * The last open id handed to AppsFlyer as customer user id. It is never null and is empty when
     * no login is stored. reportEvent compares against it so an unchanged id is not sent again.
     */
    private String mOpenId = "";


    public VNGStat(final Context context) {
        IMLogger.d("VNGStat init...");
        if (mCtx == null) {
            mCtx = context;

            new InnerStat.Builder(context,
                    "2.1.6", AppsFlyerLib.getInstance().getSdkVersion());
            boolean isDebug = T.isDebug();
            AppsFlyerLib.getInstance().setDebugLog(isDebug);
            // The IMEI and Android ID are sent only when their flags are enabled, and both flags
            // default to false.
            boolean isEnableIMEI = IMSDKConfig.getOrMetaData(IMSDK_VNG_APPSFLYER_IMEI_ENABLE,
                    IMSDK_VNG_APPSFLYER_IMEI_ENABLE, false);
            if (isEnableIMEI) {
                String imei = getIMEI();
                AppsFlyerLib.getInstance().setImeiData(imei);
                IMLogger.d("VNGStat imei is : " + imei);
            }

            // 获取AndroidID
            boolean isEnableAndroidID = IMSDKConfig.getOrMetaData(IMSDK_VNG_APPSFLYER_ANDROID_ID_ENABLE,
                    IMSDK_VNG_APPSFLYER_ANDROID_ID_ENABLE, false);
            if (isEnableAndroidID) {
                String androidId = getAndroidId();
                AppsFlyerLib.getInstance().setAndroidIdData(androidId);
                IMLogger.d("VNGStat androidId is : " + androidId);
            }

            // setCustomerUserId
            mOpenId = getOpenId();
            AppsFlyerLib.getInstance().setCustomerUserId(mOpenId);
            IMLogger.d("VNGStat setCustomerUserId : " + mOpenId);

            // When the sender id is empty or missing, the gcmProjectNumber property is not set.
            String firebaseSenderID = IMSDKConfig.getOrMetaData(IMSDK_FIREBASE_SENDER_ID, IMSDK_FIREBASE_SENDER_ID, "");
            if (!T.ckIsEmpty(firebaseSenderID)) {
                AppsFlyerProperties.getInstance().set("gcmProjectNumber", firebaseSenderID);
                IMLogger.d("VNGStat uninstall firebase sender id : " + firebaseSenderID);
            }

            final String appsFlyerKey = IMSDKConfig.getOrMetaData(IMSDK_VNG_APPSFLYER_KEY, IMSDK_VNG_APPSFLYER_KEY, "");
            // 在主线程中执行
            try {
                // Starting needs an Activity. If T.mGlobalActivityUpToDate has not been set yet,
                // AppsFlyer is not started here and only an error is logged. The Runnable reads
                // the field again when it runs on the UI thread.
                if (T.mGlobalActivityUpToDate != null) {
                    T.mGlobalActivityUpToDate.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppsFlyerLib.getInstance().start(T.mGlobalActivityUpToDate.getApplication(), appsFlyerKey);
                        }
                    });
                } else {
                    IMLogger.e("need init stat module first !");
                }
            } catch (Exception e) {
                IMLogger.e(e.getMessage());
            }
        } else {
            IMLogger.w("VNGStat context is null");
        }
    }

    /**
     * 获取IMEI
     *
     * @return IMEI
     */
    private String getIMEI() {
        String imei = "";
        if (mCtx != null) {
            imei = T.Device.getIMEI(mCtx);
        }
        IMLogger.d("VNGStat imei is : " + imei);
        return imei;
    }

    /**
     * 获取AndroidID
     *
     * @return AndroidID
     */
    private String getAndroidId() {
        String androidId = "";
        if (mCtx != null) {
            try {
                // If reading the secure setting throws, the failure is logged and the id stays
                // empty.
                androidId = Settings.Secure.getString(mCtx.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                IMLogger.w(e.getMessage());
            }
        }
        IMLogger.d("VNGStatHelper androidId is : " + androidId);
        return androidId;
    }

    /**
     * 获取OpenID
     *
     * @return OpenID
     */
    private String getOpenId() {
        String openId = null;
        if (mCtx != null) {
            openId = IMSDKDB4Login.getOpenId(mCtx);
        }
        IMLogger.d("openId is : " + openId);
        // A missing open id becomes an empty string, so mOpenId.equals in reportEvent never
        // compares against null.
        return (openId == null) ? "" : openId;
    }

    @Override
    public void setAttribute(String reportType, IMSDKStatUserAttribute userData) {
        // Attributes are not supported, so the call only writes a log line.
        IMLogger.d(reportType + " is not exist, check your type again");
    }

    @Override
    public <T> T getAttribute(Class<?> type, String param, Object... extra) {
        IMLogger.d(param + " is not exist, check your type again");
        return null;
    }

    @Override
    public void reportEvent(String reportType, IMSDKStatEventParams event) {
        try {
            IMLogger.d(reportType + " is executing");
            // setCustomerUserId
            String openId = getOpenId();
            // The stored open id is re-read on every report, so a login or account switch after
            // construction reaches AppsFlyer before the event itself is logged.
            if (!mOpenId.equals(openId)) {
                AppsFlyerLib.getInstance().setCustomerUserId(openId);
                mOpenId = openId;
            }
            if ("eventReport".equals(reportType)) {
                IMLogger.d("VNGStat reportEvent with STAT_EVENT_REPORT ");
                Map<String, Object> eventValue = new HashMap<String, Object>();
                // Extras are copied as strings into the Object-valued map that AppsFlyer's
                // logEvent takes.
                Map<String, String> extra = event.extraParams;
                if (extra != null) {
                    for (Map.Entry<String, String> entry : extra.entrySet()) {
                        eventValue.put(entry.getKey(), entry.getValue());
                    }
                }
                AppsFlyerLib.getInstance().logEvent(mCtx.getApplicationContext(), event.eventName, eventValue);
            } else if ("purchaseReport".equals(reportType)) {
                IMLogger.d("VNGStat reportEvent with STAT_EVENT_PURCHASE_REPORT ");
                Map<String, Object> eventValue = new HashMap<String, Object>();

                eventValue.put("af_currency", event.currencyCode);

                // 购买数量
                double quantityValue = 1;
                // Non-numeric text makes Double.valueOf throw NumberFormatException; the outer
                // catch logs it and the purchase is not reported. A missing, zero or negative
                // quantity falls back to 1.
                if (!T.ckIsEmpty(event.quantity) && Double.valueOf(event.quantity) > 0) {
                    quantityValue = Double.valueOf(event.quantity);
                }
                eventValue.put("af_quantity", quantityValue);

                // 购买价格
                double expenseValue = 0;
                // A missing, zero or negative price becomes 0.
                if (!T.ckIsEmpty(event.expense) && Double.valueOf(event.expense) > 0) {
                    expenseValue = Double.valueOf(event.expense);
                }
                eventValue.put("af_price", expenseValue);
                // Revenue is quantity times unit price. For example, quantity "2" with expense
                // "4.5" gives af_revenue 9.0, and quantity "0" with expense "-1" gives 1 × 0 = 0.
                eventValue.put("af_revenue", quantityValue * expenseValue);

                AppsFlyerLib.getInstance().logEvent(mCtx, "af_purchase", eventValue);
            } else {
                IMLogger.d("VNGStat not support reportEvent with type : " + reportType, " please check your type");
            }
        } catch (Exception e) {
            IMLogger.e(e.getMessage());
        }
    }
}
