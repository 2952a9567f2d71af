/*
 * Wires Bugly crash reporting into the IStat interface. The constructor does almost all the work.
 * It records version info and builds a UserStrategy with a report delay, a crash callback that
 * logs each crash and adds an "extmsg" entry, and an app version. The version comes from
 * BUGLY_APP_VERSION metadata or else from package info. It then initialises CrashReport and sets
 * the Bugly user id from the stored open id. Afterwards only setAttribute with "setUserId" has an
 * effect, re-reading the open id from the store; getAttribute and reportEvent only log.
 */
package com.tencent.imsdk.android.stat.bugly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.android.base.IMSDKDB4Login;
import com.tencent.imsdk.android.base.interfaces.IStat;
import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class BuglyStat implements IStat {
    private Context mCtx;

    public BuglyStat(Context context) {
        IMLogger.d("BuglyStat init...");

        if (mCtx == null) {
            mCtx = context;

            // bugly版本统计
            new InnerStat.Builder(context, "2.1.0", CrashReport.getBuglyVersion(context));

            // bugly策略配置
            CrashReport.UserStrategy mUserStrategy = new CrashReport.UserStrategy(mCtx.getApplicationContext());
            // The delay value of 5000 is handed to Bugly as given.
            mUserStrategy.setAppReportDelay(5000L);
            mUserStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                // synchronized on the callback object, so crashes reported at the same time are
                // logged one after another; the type number is mapped to a name for the log only.
                public synchronized Map<String, String> onCrashHandleStart(int type, String errorType, String errorMessage, String errorStack) {
                    String crash = "unknown";
                    switch (type) {
                        case 0:
                            crash = "JAVA_CRASH";
                            break;
                        case 1:
                            crash = "JAVA_CATCH";
                            break;
                        case 2:
                            crash = "JAVA_NATIVE";
                            break;
                        case 3:
                            crash = "JAVA_U3D";
                            break;
                        default:
                            crash = "unknown";
                    }
                    IMLogger.w("Crash Happen Type:" + type + " TypeName:" + crash);
                    IMLogger.w("errorType:" + errorType);
                    IMLogger.w("errorMessage:" + errorMessage);
                    IMLogger.w("errorStack:" + errorStack);
                    // A null map from the default handler is replaced so the extra entry can
                    // always be added before the map is returned to Bugly.
                    Map<String, String> map = super.onCrashHandleStart(type, errorType, errorMessage, errorStack);
                    if (null == map) {
                        map = new HashMap<String, String>();
                    }
                    map.put("extmsg", "The Extre Message");
                    return map;
                }
            });

            // 获取当前appVersion
            String appVersion = T.Meta.readFromApplication(this.mCtx, "BUGLY_APP_VERSION", "");
            // Metadata takes priority; an empty value, as T.ckIsEmpty judges it, falls back to the
            // package version.
            if (!T.ckIsEmpty(appVersion)) {
                mUserStrategy.setAppVersion(appVersion);
                IMLogger.d("BuglyStat setAppVersion mBuglyAppVersion : " + appVersion);
            } else {
                String defaultVersion = getAppVersionNameAndCode(mCtx);
                mUserStrategy.setAppVersion(defaultVersion);
                IMLogger.d("BuglyStat setAppVersion defaultVersion : " + defaultVersion);
            }

            // The strategy settings above take part only because they are made before this call.
            CrashReport.initCrashReport(mCtx.getApplicationContext(), mUserStrategy);

            // 获取当前uin
            String currentUin = getOpenId();

            // The user id is "" when no open id is stored.
            CrashReport.setUserId(currentUin);
            IMLogger.d("BuglyStat setUserId with : " + currentUin);
        } else {
            IMLogger.w("BuglyStat context is null, please check");
        }
    }

    /**
     * Builds "versionName.versionCode": name "3.2" with code 15 gives "3.2.15", and code 0 leaves
     * the name alone. A failed package lookup or an empty name gives "1.0" even when a code is
     * known.
     */
    public String getAppVersionNameAndCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            IMLogger.d(" getAppVersionNameAndCode exception = " + e.getMessage());
        }
        if (T.ckIsEmpty(versionName)) {
            IMLogger.e(" BuglyStat versionName is null,plz check! ");
            return "1.0";
        }
        if (versionCode != 0)
            versionName += "." + versionCode;
        return versionName;
    }

    public void setAttribute(String type, IMSDKStatUserAttribute imsdkStatUserAttribute) {
        IMLogger.d(type + " is not exist, check your type again");
        // The attribute argument is ignored; the id is always re-read from the login store.
        if ("setUserId".equals(type)) {
            IMLogger.d("BuglyStat setUserId ...");
            String currentUin = getOpenId();
            CrashReport.setUserId(currentUin);
            IMLogger.d("BuglyStat setUserId with : " + currentUin);
        } else {
            IMLogger.d("BuglyStat setAttribute with type : " + type + " not support");
        }
    }

    /**
     * Always returns null for every type.
     */
    public <T> T getAttribute(Class<?> clazz, String type, Object... args) {
        IMLogger.d(type + " is not exist, check your type again");
        return null;
    }

    /**
     * Events are only logged, never sent.
     */
    public void reportEvent(String type, IMSDKStatEventParams params) {
        IMLogger.d(type + " is not exist, check your type again");
    }

    /**
     * Logs the raw value, null included, and returns "" when there is no context or no stored id.
     */
    private String getOpenId() {
        String openId = null;
        if (mCtx != null) {
            openId = IMSDKDB4Login.getOpenId(mCtx);
        }

        IMLogger.d("openId is : " + openId);

        return openId == null ? "" : openId;
    }
}
