/*
 * Static helpers that read device and package data: the Android ID through the Unity player's
 * current activity, typed values from the app's manifest meta-data with caller-supplied fallbacks,
 * and the package version name. Lookup failures are logged or printed and turned into an empty
 * string or the fallback.
 */
package com.tencent.tmgp.speedmobile;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class Utils {

    private static String TAG = "Utils";
    public static String getAndroidId() {

        // No lookup is attempted when UnityPlayer.currentActivity or its application context is
        // null; the caller then gets an empty string.
        if (UnityPlayer.currentActivity == null || UnityPlayer.currentActivity.getApplicationContext() == null)
            return "";

        String aid = "";
        try {
            aid = Settings.Secure.getString(UnityPlayer.currentActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.e(TAG, "getAid Exception: " + e.getMessage());
        }
        return aid;
    }

    public static String getMetaString(Context context, String key, String defaultValue) {
        String val = "";
        if (UnityPlayer.currentActivity != null)
            try {
                // metaData is null when the manifest declares no meta-data, so that case and a
                // missing package both end in the catch and val stays empty.
                val = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
            } catch (Exception e) {
                Log.e(TAG, "getMeta Exception:\u00a0" + e.getMessage());
            }
        // An empty value falls back to defaultValue, so an entry set to an empty string looks the
        // same as a missing one.
        if (val == null || val.isEmpty())
            return defaultValue;
        return val;
    }

    public static boolean getMetaBool(Context context, String key, boolean defaultValue) {
        if (context != null)
            try {
                // Bundle.getBoolean yields false for a key that is not present, so defaultValue is
                // kept only when context is null or the lookup throws.
                defaultValue = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean(key);
            } catch (Exception e) {
                Log.e(TAG, "getMeta Exception:\u00a0" + e.getMessage());
            }
        return defaultValue;
    }

    public static int getMetaInt(Context context, String key, int defaultValue) {
        if (context != null)
            try {
                // Bundle.getInt yields 0 for a key that is not present, so defaultValue survives
                // only a null context or a thrown lookup.
                defaultValue = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(key);
            } catch (Exception e) {
                Log.e(TAG, "getMeta Exception:\u00a0" + e.getMessage());
            }
        return defaultValue;
    }

    public static String getVersionName(Context context) {
        // context must be non-null here, since there is no guard; only NameNotFoundException is
        // caught, and then an empty string is returned.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
