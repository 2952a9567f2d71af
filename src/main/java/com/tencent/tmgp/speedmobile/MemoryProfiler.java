/*
 * Reports the total proportional set size of the current process, in kilobytes as Debug.MemoryInfo
 * returns it. SetMainActivity must be called first, because GetMainActivityPSS reaches
 * ActivityManager through that activity.
 */
package com.tencent.tmgp.speedmobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Debug;

import java.io.IOException;

public class MemoryProfiler {
  private Activity mMainActivity; 
  public void SetMainActivity(Activity currentActivity) {
    mMainActivity = currentActivity;
  }
  public int GetMainActivityPSS() throws IOException {
    RunningAppProcessInfo myProcess = new RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(myProcess);
    int pids[] = new int[1];
    // getMyMemoryState fills in the calling process's pid, so the one-element array yields exactly
    // one MemoryInfo entry.
    pids[0] = myProcess.pid;
    ActivityManager activityManager = (ActivityManager) mMainActivity.getSystemService(Activity.ACTIVITY_SERVICE);
    // memory info of the own process
    Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(pids)[0];

    return memoryInfo.getTotalPss();
  }
}
