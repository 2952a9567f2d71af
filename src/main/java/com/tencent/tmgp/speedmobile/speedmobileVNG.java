/*
 * Like speedmobileGRN, but its static initializer also loads the anogs library, placed before
 * gcloud. onCreate registers the same three GCloudAppLifecycle observers after the base setup and
 * dispatches onCreate to GCloudAppLifecycle last, once the observers are in place. The permission
 * check is replaced by a log line, so nothing is requested on first focus.
 */
package com.tencent.tmgp.speedmobile;

import android.os.Bundle;
import android.util.Log;

import com.gcore.gcloud.plugin.GCloudAppLifecycle;

public class speedmobileVNG extends speedmobile {

    static {

        loadPluginByReflection("PluginCrosCurl");
        loadPluginByReflection("TDataMaster");
        loadPluginByReflection("GPixUI");
        loadPluginByReflection("MSDKPIXCore");

        loadPluginByReflection("anogs");
        loadPluginByReflection("gcloud");

        System.loadLibrary("GCloudVoice");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("speedmobileVNG", "onCreate");
        GCloudAppLifecycle.Instance.addObserverByName("com.syrotro.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle");
        GCloudAppLifecycle.Instance.addObserverByName("com.gsdk.gcloud.GCloudAppLifecycleListener");
        GCloudAppLifecycle.Instance.addObserverByName("com.tdatamaster.tdm.gcloud.lifecycle.PluginReportLifecycle");

        // (选填）请求动态权限
        GCloudSDKRequestDynamicPermissions();
        GCloudAppLifecycle.Instance.onCreate(this, savedInstanceState);
    }

    /**
     * App Activity OnResume
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void CheckAndGrantPermission()
    {
        Log.i("speedmobileVNG", "VNG SDK will do the check permissions");
    }
}
