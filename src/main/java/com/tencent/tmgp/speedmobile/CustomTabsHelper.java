package com.tencent.tmgp.speedmobile;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Picks the browser that opens custom tabs: the default browser when it supports them, else the
 * first one that does; null when none does.
 */
public class CustomTabsHelper {
    public static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
