/*
 * Returns made-up memory info for each requested pid and keeps the last pid array it was given.
 * Tests can then check both which processes were queried and the figures derived from them.
 */
package com.tencent.tmgp.speedmobile;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** The memory figures the system would give for each asked process (Robolectric has none). */
@Implements(ActivityManager.class)
public class ShadowProcessMemory extends ShadowActivityManager {
    static int[] askedPids;

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        // Keeps the caller's array itself, not a copy.
        askedPids = pids;
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            // Dalvik figures grow with position: the first pid gets 1000 and the second 2000.
            // Native and other are 300 and 20 for every pid.
            infos[i].dalvikPss = 1000 * (i + 1);
            infos[i].nativePss = 300;
            infos[i].otherPss = 20;
        }
        return infos;
    }
}
