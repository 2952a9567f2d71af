/*
 * Two stateless static helpers for an activity. One opens the system's details screen for this
 * app; the other writes one log line per permission result. Neither requests a permission itself.
 */
package com.nss.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * Permission helpers for the launcher: the app's own settings page, where a permission refused
 * for good can still be granted, and the log of each permission result.
 */
public class PermissionPlugin {
    private static final String TAG = "PermissionPlugin";

    public static void openSelfPermission(Activity activity) {
        // A package: URI carrying this app's package name makes the settings screen show this app
        // rather than a list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null arrays log nothing.
        if (permissions == null || grantResults == null) return;
        // Stops at the shorter array, so arrays of different lengths are never indexed past their
        // end.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // 0 is PackageManager.PERMISSION_GRANTED, and any other result is logged as denied.
            Log.i(TAG, "requestCode " + requestCode + ": " + permissions[i]
                    + (grantResults[i] == 0 ? " granted" : " denied"));
        }
    }
}
