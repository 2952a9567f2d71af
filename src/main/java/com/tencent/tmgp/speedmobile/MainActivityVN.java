/*
 * Launcher variant that starts speedmobileVNG without asking for any permission. When
 * MainActivity's start-up chain reaches checkPermission, it goes straight to startGameActivity.
 * Permission results are only logged.
 */
package com.tencent.tmgp.speedmobile;

import android.os.Bundle;
import android.util.Log;

public class MainActivityVN extends MainActivity  {
    private static final String TAG = "MainActivityVN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.gameActivityClass = speedmobileVNG.class;
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "RequesetCode:" + Integer.toString(requestCode) + " " + java.util.Arrays.toString(permissions) + " : " + java.util.Arrays.toString(grantResults));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void checkPermission() {
        super.checkPermission();
        Log.i(TAG, "MainActivityVN checkPermission");
        // Reached on the second checkLaunchDependWithDailog call, after the CPU check.
        startGameActivity();
    }
}
