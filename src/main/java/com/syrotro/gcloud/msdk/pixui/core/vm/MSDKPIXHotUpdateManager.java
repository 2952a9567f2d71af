/*
 * Builds the JSON request that asks for a hot-updated copy of a script module, and sends it to a
 * dedicated PixUI VM that runs the applet loader. initParams fills the shared static gameID, appID
 * and deviceInfo that getHotUpdateParams reads, so it must run first. HotUpdate lazily creates the
 * single shared loader VM through getHotUpdateVM and returns that VM's reply. It returns null when
 * the embed manager is not started or the VM could not be brought up.
 */
package com.syrotro.gcloud.msdk.pixui.core.vm;

import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXINI;
import com.pixui.embedded.IPxVmListener;
import com.pixui.embedded.PxEmbedMgr;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKPIXHotUpdateManager {

    private static final String faas_hotupdate_url_subfix = "backend_polaris/?namespace=Faas&fn=MatchCGI&env=prod&lg=javascript&pdr_appid=827&s=pandora";
    private static final String type = "LoadAppletFile";
    private static final String APPLET_NAME = "appletName";
    private static final String APP_ID = "appid";
    private static final String GAME_ID = "gameid";
    private static final String DEVICE_INFO = "deviceInfo";
    private static final String CHANNEL = "channel";
    private static final String ENVIRONMENT = "environment";
    private static final String ENTRY_NAME = "entryName";
    private static final String TYPE = "type";
    private static final String PRESET_ASSETS_PATH = "presetAssetsPath";
    private static final String GAME_VERSION = "gameVersion";
    private static final String PRESET_VERSION = "presetVersion";
    private static final String REQUEST_CGI = "requestCGI";
    private static final String appletName = "msdk";
    /**
     * These stay empty strings until initParams runs, and getHotUpdateParams sends whatever they
     * hold at that moment.
     */
    private static String gameID = "";
    private static String appID = "";
    private static String deviceInfo = "";
    private static final boolean isTestEnv = false;
    private static final String PLUGIN_CLASS_PATH_FORMAT = "com.syrotro.gcloud.msdk.pixui.%s.BuildConfig";
    private static MSDKPxVmWrapper gPxHotUpdateVm = null;

    public static void initParams() {
        // A fresh random UUID is made on every call, so the device id changes each time initParams
        // runs.
        deviceInfo = UUID.randomUUID().toString();
        gameID = String.valueOf(MSDKPIXINI.getGameID());
        appID = "0";
    }

    public static String getHotUpdateParams(String channel, String entryName, String presetAssetsPath) {
        JSONObject params = new JSONObject();
        try {
            params.put(TYPE, type);
            // isTestEnv is a false constant, so this always sends "1".
            params.put(ENVIRONMENT, isTestEnv ? "0" : "1");
            params.put(GAME_ID, gameID);
            params.put(APP_ID, appID);
            params.put(DEVICE_INFO, deviceInfo);
            params.put(APPLET_NAME, appletName);
            params.put(PRESET_ASSETS_PATH, presetAssetsPath);
            params.put(ENTRY_NAME, entryName);
            String gameVersion = "5.38.101.6317";
            // The BuildConfig class name comes from the lowercased channel. For example, channel
            // "Core" gives com.syrotro.gcloud.msdk.pixui.core.BuildConfig. If that class or its
            // VERSION_NAME field is absent, the hard-coded gameVersion above is kept and only an
            // error is logged.
            String pluginMetaInfoClassName = String.format(PLUGIN_CLASS_PATH_FORMAT, channel.toLowerCase());
            try {
                Class metaInfoClass = Class.forName(pluginMetaInfoClassName);
                gameVersion = (String) metaInfoClass.getField("VERSION_NAME").get(null);
            } catch (Exception e) {
                MSDKLog.e("", "get plugin version failed : " + e.toString());
            }
            // The same version string fills both gameVersion and presetVersion.
            params.put(GAME_VERSION, gameVersion);
            params.put(PRESET_VERSION, gameVersion);
            // Joins the configured FaaS host and the fixed suffix with one slash, so a host "h"
            // gives "h/backend_polaris/?namespace=Faas&...".
            params.put(REQUEST_CGI, String.format("%s/%s", MSDKPIXINI.getFaasHost(), faas_hotupdate_url_subfix));
            params.put(CHANNEL, channel);
        } catch (JSONException e) {
            MSDKLog.e("", e.toString());
        }
        return params.toString();
    }

    /**
     * The listener is applied only when the VM is created; later calls return the cached VM and
     * ignore it.
     */
    public static MSDKPxVmWrapper getHotUpdateVM(IPxVmListener listener) {
        if (gPxHotUpdateVm == null) {
            gPxHotUpdateVm = new MSDKPxVmWrapper();
            gPxHotUpdateVm.SetPxVmListener(listener);
            gPxHotUpdateVm.Init(false, -1);
            gPxHotUpdateVm.DoFile("asset://metaJs/applet_loader_entrance", -1);
            // Waits up to 5000 for the loader script to answer the "ready" handshake with "ok".
            String ret = gPxHotUpdateVm.SendMessage("ready", gPxHotUpdateVm.VmId(), 5 * 1000);
            if (!ret.equals("ok")) {
                // On a failed handshake the VM is destroyed and the field is cleared, so the next
                // call retries creation from scratch.
                gPxHotUpdateVm.Destroy(-1);
                gPxHotUpdateVm = null;
                MSDKLog.e("", "MSDKPIX HotUpdate vm init failed, return null" + ret);
            }
        }

        return gPxHotUpdateVm;
    }


    public static String HotUpdate(String loadArgJson, int waitTime) {
        if (!PxEmbedMgr.IsStartUp()) {
            MSDKLog.e("", "MSDKPIX HotUpdate MSDKPxEmbedMgrWrapper is not start up");
            return null;
        }
        if (getHotUpdateVM(null) != null) {
            // Returns the loader VM's answer to the request JSON, waiting up to waitTime for it.
            return gPxHotUpdateVm.SendMessage(loadArgJson, gPxHotUpdateVm.VmId(), waitTime);
        }
        MSDKLog.e("", "MSDKPIX HotUpdate gPxHotUpdateVm is null");
        return null;
    }
}
