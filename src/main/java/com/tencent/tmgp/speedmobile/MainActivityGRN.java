/*
 * Launcher variant that starts speedmobileGRN. On API 23 through 32 it does so only once
 * WRITE_EXTERNAL_STORAGE is granted. checkPermission works as a loop: the first pass shows an
 * explanation dialog, later passes ask the system, and both the result callback and the dialog
 * button call checkPermission again. The loop ends when the permission is granted or the user
 * quits. A denial that arrives within 300 ms of the request switches to a dialog that opens the
 * app's permission settings, and onResume checks again after the user comes back from there.
 */
package com.tencent.tmgp.speedmobile;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nss.permission.PermissionPlugin;

public class MainActivityGRN extends MainActivity {
    private static final String TAG = "MainActivityGRN";
    /**
     * Time of the most recent requestPermissions call, in milliseconds. It stays 0 until the first
     * request.
     */
    private long startTimeStamp = 0;
    /**
     * Set once any result reports a denial of the first permission; in this class it is only
     * logged.
     */
    private boolean haveStoragePermissionCalled = false;
    private boolean isFirstRequestStoragePermission = true;
    /**
     * Set just before leaving for the settings screen, so that the next onResume runs
     * checkPermission once.
     */
    private boolean permissionJumpSetting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.gameActivityClass = speedmobileGRN.class;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //deny: -1 accpet: 0
        // A cancelled request delivers no results.
        if (grantResults.length > 0 && Integer.toString(grantResults[0]).equals("-1")) {
            haveStoragePermissionCalled = true;
        }
        Log.d(TAG, "1 RequesetCode: grantResults=" + java.util.Arrays.toString(grantResults));
        Log.d(TAG, "2 RequesetCode:" + Integer.toString(requestCode) + " " + java.util.Arrays.toString(permissions) + " : " + java.util.Arrays.toString(grantResults) + ",haveStoragePermissionCalled=" + haveStoragePermissionCalled);
        PermissionPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calling checkPermission again drives the next step: a grant starts the game, and a
        // denial either asks again or shows the settings dialog.
        checkPermission();
    }
    @Override
    protected void checkPermission() {
        super.checkPermission();
        // Versions outside API 23–32 skip the storage check and start the game at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 33)//Android 6.0 +
        {
            Log.i(TAG, "haveStoragePermissionCalled: " + haveStoragePermissionCalled + "isFirstRequestStoragePermission: " + isFirstRequestStoragePermission);
            int writePermissionCheckResult = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            Log.i(TAG, "checkPermission: " + writePermissionCheckResult);
            if(writePermissionCheckResult != PackageManager.PERMISSION_GRANTED)
            {
                // The first pass only explains. The dialog's button calls checkPermission again,
                // and that second pass makes the actual request.
                if(isFirstRequestStoragePermission)
                {
                    ShowPermissionInfoView();
                    isFirstRequestStoragePermission = false;
                } else {
                    isFirstRequestStoragePermission = false;
                    // startTimeStamp is taken at the request and measured when the result callback
                    // calls back in. A denial at +50 ms (50 <= 300) means the system answered
                    // without asking the user, so the settings dialog appears. A denial after 2 s
                    // sends the request again.
                    if (startTimeStamp != 0 && (System.currentTimeMillis() - startTimeStamp) <= 300) {
                        Log.i(TAG, "Start game with skip requestPermissions");
                        ShowPermissionSettingView();
                    } else {
                        Log.i(TAG, "requestPermissions:  WRITE_EXTERNAL_STORAGE");
                        startTimeStamp = System.currentTimeMillis();
                        // Request code 100 is not tested here; onRequestPermissionsResult handles
                        // every code the same way.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                    }
                }
            }
            else
            {
                Log.i(TAG, "Start game with permission");
                startGameActivity();
            }
        }
        else
        {
            Log.i(TAG, "Start game OS ver lower M");
            startGameActivity();
        }
    }
    private void ShowPermissionInfoView() {
        Log.i(TAG, "ShowPermissionInfoView");
        Drawable icon = null;
        try {
            icon = getPackageManager().getApplicationInfo(getPackageName(), 0).loadIcon(getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(icon != null) {
            builder.setIcon(icon);
        }
        builder.setTitle(GetLocaleString("nss_permission_show_title"));
        builder.setMessage(GetLocaleString("nss_permission_show_content"));
        builder.setNegativeButton(
                GetLocaleString("nss_permission_show_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "setNegativeButton.click ShowPermissionInfoView");
                        checkPermission();
                    }
                }
        );
        builder.setCancelable(false);
        builder.create().show();
    }
    private void ShowPermissionSettingView() {
        Log.i(TAG, "ShowPermissionSettingView");
        Drawable icon = null;
        try {
            icon = getPackageManager().getApplicationInfo(getPackageName(), 0).loadIcon(getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(icon != null) {
            builder.setIcon(icon);
        }
        builder.setTitle(GetLocaleString("nss_permission_setting_title"));
        builder.setMessage(GetLocaleString("nss_permission_setting_content"));
        final MainActivityGRN currentActivity = this;
        builder.setPositiveButton(
                GetLocaleString("nss_permission_setting_ok"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "setPositiveButton.click call openSelfPermission()");
                        // The flag is set before the settings screen opens, so the resume on
                        // return triggers the re-check.
                        MainActivityGRN.this.permissionJumpSetting = true;
                        PermissionPlugin.openSelfPermission(currentActivity);
                    }
                }
        );
        builder.setNegativeButton(
                GetLocaleString("nss_permission_setting_cancel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "setNegativeButton.click call killProcess()");
                        // Choosing cancel ends the process outright, so the game never starts
                        // without the permission.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }
        );
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
       // onResume also runs on the first start and after every dialog. The flag limits the
       // re-check to a return from settings and is cleared right after.
       if(permissionJumpSetting) {
           checkPermission();
       }

       permissionJumpSetting = false;
    }
}
