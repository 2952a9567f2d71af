// Stand-in for GCloud's com.gcore.gcloud.plugin.PluginUtils (GCloud is not served): loads a
// plugin's native library when it is on the library path; the game's plugins are not here, so a
// missing one is logged instead of stopping the class that asked for it.
package com.gcore.gcloud.plugin;

import android.util.Log;

public class PluginUtils {
    public static boolean loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.w("PluginUtils", "native plugin not loaded: " + libName);
            return false;
        }
    }
}
