/*
 * Activity variant that loads its native plugin libraries once, when the class is initialized, and
 * wires three named observers into GCloudAppLifecycle. onCreate runs the base setup, registers the
 * observers, asks for dynamic permissions and only then dispatches onCreate to GCloudAppLifecycle.
 * Its permission check only logs, so no permissions are requested on first focus.
 */
package com.tencent.tmgp.speedmobile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gcore.gcloud.plugin.GCloudAppLifecycle;

public class speedmobileGRN extends speedmobile {

    static {

        loadPluginByReflection("PluginCrosCurl");
        loadPluginByReflection("TDataMaster");
        loadPluginByReflection("GPixUI");
        loadPluginByReflection("MSDKPIXCore");
        loadPluginByReflection("gcloud");

        // Loaded without the reflective fallback path; if this throws, the static initializer
        // fails and the class cannot be initialized.
        System.loadLibrary("GCloudVoice");
    }

    private static String TAG = "speedmobileGRN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GCloudAppLifecycle.Instance.addObserverByName("com.syrotro.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle");
        GCloudAppLifecycle.Instance.addObserverByName("com.gsdk.gcloud.GCloudAppLifecycleListener");
        GCloudAppLifecycle.Instance.addObserverByName("com.tdatamaster.tdm.gcloud.lifecycle.PluginReportLifecycle");

        // (选填）请求动态权限
        GCloudSDKRequestDynamicPermissions();
        GCloudAppLifecycle.Instance.onCreate(this, savedInstanceState);
    }

    /**
     * App Activity OnPause
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
    }

    @Override
    protected void CheckAndGrantPermission() {
        Log.i(TAG, "Shell will do the check permissions");
    }
}
