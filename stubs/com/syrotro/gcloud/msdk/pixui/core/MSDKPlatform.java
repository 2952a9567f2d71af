// Stand-in for the PixUI core's MSDKPlatform (the MSDK's PixUI core is absent): it holds the game activity the core is started with.
package com.syrotro.gcloud.msdk.pixui.core;

import android.app.Activity;

/** The PixUI core keeps the game's activity, on whose UI thread the script tools run. */
public class MSDKPlatform {
    private static Activity activity;

    /** What the core does when the game starts it with its activity. */
    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Activity getActivity() {
        return activity;
    }
}
