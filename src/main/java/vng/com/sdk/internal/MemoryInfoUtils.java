/*
 * Wraps ActivityManager.getMemoryInfo so callers get back a newly filled MemoryInfo object instead
 * of having to pass one in.
 */
package vng.com.sdk.internal;

import android.app.ActivityManager;

public final class MemoryInfoUtils {
                public static ActivityManager.MemoryInfo getMemoryInfo(ActivityManager am) {
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);

        return outInfo;
    }

}
