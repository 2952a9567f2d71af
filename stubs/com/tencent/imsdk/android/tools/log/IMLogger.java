// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.tools.log.IMLogger (IMSDK is not served): logs through android.util.Log.
package com.tencent.imsdk.android.tools.log;

import android.util.Log;

public class IMLogger {
    private static final String TAG = "IMSDK";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** The extra arguments are appended to the message, each after a space (no format parsing). */
    public static void d(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        Log.d(TAG, sb.toString());
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
