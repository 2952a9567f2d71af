// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.tools.T (IMSDK is not served): small helpers and the game's current activity.
package com.tencent.imsdk.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class T {
    /**
     * The game's current activity. The IMSDK host keeps it up to date; the adapters only read it
     * and answer "need init" (17) while it is null. Nothing in the stand-in sets it.
     */
    public static volatile Activity mGlobalActivityUpToDate;

    public static boolean ckIsEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether the recorded application is built debuggable (android:debuggable). */
    public static boolean isDebug() {
        Context ctx = IMSDKContext.getAppContext();
        if (ctx == null || ctx.getApplicationInfo() == null) {
            return false;
        }
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static class Device {
        /**
         * The device IMEI, or "" when it cannot be read: Android 10+ gives it only to privileged
         * apps, older ones need READ_PHONE_STATE.
         */
        public static String getIMEI(Context ctx) {
            try {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm == null ? null : tm.getImei();
                return imei == null ? "" : imei;
            } catch (Exception e) { // SecurityException without the permission
                return "";
            }
        }
    }

    public static class Meta {
        /**
         * The application's {@code <meta-data android:name=key>} value as text (numbers and
         * booleans are given as their text), or defaultValue when it is absent or unreadable.
         */
        @SuppressWarnings("deprecation") // Bundle.get: meta-data values are String, Integer, Boolean or Float
        public static String readFromApplication(Context ctx, String key, String defaultValue) {
            if (ctx == null || key == null) {
                return defaultValue;
            }
            try {
                ApplicationInfo info = ctx.getPackageManager()
                        .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                Object value = meta == null ? null : meta.get(key);
                return value == null ? defaultValue : String.valueOf(value);
            } catch (PackageManager.NameNotFoundException e) {
                return defaultValue;
            }
        }
    }
}
