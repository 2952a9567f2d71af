/*
 * Starts the PixUI embed layer, builds the single script VM that runs the bundled JS modules, and
 * keeps it ticking in a loop on the thread that calls loadVM. startUp prepares the hot-update
 * parameters, the embed manager and log routing. loadVM then creates the VM and loads the modules,
 * optionally swapping each path for a hot-updated one through the loader VM, and never returns
 * from its tick loop. Messages from any thread go through sendAsyncMessage into one of two
 * concurrent queues. These queues are drained into the VM once the JS reports it is fully loaded
 * and the extra Java libraries are done.
 */
package com.syrotro.gcloud.msdk.pixui.core.vm;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXINI;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXInit;
import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKPIXMessageUtils;
import com.syrotro.gcloud.msdk.tools.ThreadUtils;
import com.pixui.embedded.EPxLogGroupType;
import com.pixui.embedded.EPxLogLevelType;
import com.pixui.embedded.IPxExternOpenListener;
import com.pixui.embedded.IPxLogListener;
import com.pixui.embedded.IPxVmListener;
import com.pixui.embedded.PxEmbedMgr;
import com.pixui.embedded.PxLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MSDKScriptVMManager {

    /**
     * Set inside loadVM under initLock; while it is null, sendAsyncMessage caches messages instead
     * of queueing them.
     */
    private static volatile MSDKPxVmWrapper vm;

    private static String MODULE_CORE = "MSDKPIXCore";

    // js module dir in asset
    private static String MODULE_DIR = "msdkpix";

    /**
     * Only loadVM sets this to true, after the modules are loaded; startUp reads it but does not
     * set it.
     */
    private static volatile boolean vmInited;

    private static Object initLock = new Object();

    public static void startUp() {
        if (!vmInited) {
            synchronized (initLock) {
                if (!vmInited) {
                    // Fills the static request fields the hot-update manager needs before any
                    // module path is resolved.
                    MSDKPIXHotUpdateManager.initParams();
                    if (!PxEmbedMgr.IsStartUp()) {
                        Activity curActivity = MSDKPlatform.getActivityCur();
                        if (null != curActivity) {
                            // The embed manager is started only when a current activity exists; if
                            // there is none, this call is skipped but the log listener below is
                            // still registered.
                            PxEmbedMgr.StartUp(curActivity, 0, PxVMUtils.getPixEncryptKey());
                        }
                        PxLog.AddLogListener(new IPxLogListener() {
                            @Override
                            public void LogOutPut(EPxLogGroupType ePxLogGroupType, EPxLogLevelType ePxLogLevelType, String str) {
                                // Log and Debug levels both go to MSDKLog.d, Warn goes to w and
                                // Error to e; any other level is dropped.
                                switch (ePxLogLevelType) {
                                    case EPxLogLevelLog:
                                        MSDKLog.d("", str);
                                        break;
                                    case EPxLogLevelWarn:
                                        MSDKLog.w("", str);
                                        break;
                                    case EPxLogLevelDebug:
                                        MSDKLog.d("", str);
                                        break;
                                    case EPxLogLevelError:
                                        MSDKLog.e("", str);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    // Java and JNI logging follow the debug flag on every startUp call made while
                    // the VM is not yet inited.
                    PxLog.EnableJavaLog(MSDKPIXINI.isDebug());
                    PxLog.EnableJniLog(MSDKPIXINI.isDebug());
                }
            }
        }
    }

    public static void loadVM(final IMSDKVMListener listener) {
        if (!vmInited) {
            boolean isFaasUpdate = false;
            MSDKPxVmWrapper hotUpdateVM = null;
            synchronized (initLock) {
                // A second caller that waited on the lock returns here without ticking, so only
                // the initializing thread runs the loop below.
                if (vmInited) {
                    return;
                }
                    vm = new MSDKPxVmWrapper();
                    vm.SetPxVmListener(new IPxVmListener() {
                        @Override
                        public void OnLoadComplete(String s, int errorCode) {
                            // Only failures are reported here; success is reported from OnMessage
                            // once the JS announces that all modules are loaded.
                            if (errorCode != 0) {
                                if (null != listener) {
                                    listener.onVmInitComplete(false, null != s ? s : "create vm failed");
                                }
                            }
                        }

                        @Override
                        public void OnInternalError(int i, String s) {

                        }

                        @Override
                        public int OnExternalOpen(String s, String s1, String s2, boolean b, IPxExternOpenListener iPxExternOpenListener) {
                            return 0;
                        }

                        @Override
                        public void OnExternalClose() {

                        }

                        @Override
                        public void OnMessage(final String message) {
                            // This marker message starts the readiness sequence in order: the
                            // extra Java libs, the verify message to JS, the success callback on
                            // the main thread, pending init callbacks, and then the messages
                            // cached before the VM was ready.
                            if ("All msdk js are loaded".equals(message)) {
                                // js加载完毕后加载依赖java库
                                MSDKPIXInit.jsDidLoadExtJavaLib();
                                MSDKPIXMessageUtils.sendMsgToJs("", "MSDKPIXVerify", null);
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != listener) {
                                            listener.onVmInitComplete(true, "success");
                                        }
                                    }
                                });
                                MSDKPIXInit.executeCallbacks();
                                sendCacheMessage();
                            } else {
                                // Any other message is forwarded to the listener on the main
                                // thread.
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != listener) {
                                            listener.onReceiveMessage(message);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void OnDestroy() {

                        }
                    });
                    vm.Init(false, 0);
                    isFaasUpdate = MSDKPIXINI.isPixFaasUpdate();
                    loadModules(isFaasUpdate);
                    // Set after loadModules, so a later loadVM that sees the flag finds a VM whose
                    // module files have all been passed to DoFile.
                    vmInited = true;

                    //如果开启了faas更新，就启动vm
                    if (isFaasUpdate) {
                        // The loader VM is created before the loop so it can be ticked alongside
                        // the main VM. It is null if its handshake failed, and then only the main
                        // VM is ticked.
                        hotUpdateVM = MSDKPIXHotUpdateManager.getHotUpdateVM(null);
                    }
            }
                    //在当前线程循环执行vm task
                    while (true) {
                        try {
                            vm.Tick();
                        } catch (Exception error) {
                            MSDKLog.e("", "vm tick failed: " + error.toString());
                        }
                        if (isFaasUpdate && hotUpdateVM != null) {
                            try {
                                hotUpdateVM.Tick();
                            } catch (Exception error) {
                                MSDKLog.e("", "hotUpdateVM tick failed: " + error.toString());
                            }
                        }
                        try {
                            // Queued messages are held until the extra Java libraries report done,
                            // and then all are sent in arrival order with a zero wait.
                            if (MSDKPIXInit.isLoadLibDone()) {
                                String pendingMsg;
                                while ((pendingMsg = messages.poll()) != null) {
                                    vm.SendMessage(pendingMsg, vm.VmId(), 0);
                                }
                            }
                        } catch (Exception error) {
                            MSDKLog.e("", error.toString());
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            MSDKLog.e("", e.toString());
                        }
                    }
        }
    }


    private static void loadModules(boolean isFaasUpdate) {
        AssetManager assetManager = MSDKPlatform.getActivityCur().getAssets();
        ArrayList<String> filePaths = new ArrayList();


        //core js 放在最前面加载
        filePaths.add(getModuleJSPath(isFaasUpdate, MODULE_CORE));
        //获取其余的Module.
        try {
            // The other modules follow in the order the asset listing returns them; if listing
            // fails, only the core module and the verifier are loaded.
            for (String f : assetManager.list(MODULE_DIR)) {
                if (!MODULE_CORE.equals(f)) {
                    filePaths.add(getModuleJSPath(isFaasUpdate, f));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (String uri : filePaths) {
            vm.DoFile(uri, -1);
        }

        // The verifier script runs last, after every module.
        vm.DoFile("asset://verifier", -1);
    }

    private static String getModuleJSPath(boolean isFaasUpdate, String moduleName) {
        String uri = "asset://" + MODULE_DIR + "/" + moduleName;
        MSDKLog.d("", String.format("loadModule, uri: %s", uri));
        if (isFaasUpdate) {
            try {
                // The channel is the module name minus a leading "MSDKPIX", so "MSDKPIXCore" gives
                // "Core"; the bundled asset path is sent as the preset path.
                String channelName = moduleName.startsWith("MSDKPIX") ? moduleName.substring("MSDKPIX".length()) : moduleName;
                String params = MSDKPIXHotUpdateManager.getHotUpdateParams(channelName, moduleName, uri);
                // Each module's request passes a wait of 1000 to HotUpdate. A null, empty or
                // whitespace-only reply keeps the bundled asset uri, since trimming turns
                // whitespace into an empty string.
                String hotUpdateFileUri = MSDKPIXHotUpdateManager.HotUpdate(params, 1000);
                if (hotUpdateFileUri != null) {//hotUpdateFileUri为更新后的路径
                    hotUpdateFileUri = hotUpdateFileUri.trim();
                }
                if (!TextUtils.isEmpty(hotUpdateFileUri)) {
                    MSDKLog.d("", String.format("params: %s, hotUpdateFileUri: %s", params, hotUpdateFileUri));
                    uri = hotUpdateFileUri;
                } else {
                    MSDKLog.e("", "hot-update uri is empty!");
                }
            } catch (Exception e) {
                // Any exception during the lookup also falls back to the bundled asset uri.
                MSDKLog.e("", "hot update failed!");
            }
        }
        return uri;
    }

    // 统一接管向js vm发送异步消息(线程安全), 保证最终在 java 线程里面 vm.SendMessage()
    private static ConcurrentLinkedQueue<String> messages = new ConcurrentLinkedQueue<>();

    /**
     * Holds messages sent before the VM exists or the libraries are loaded; it is drained once,
     * when the JS reports that all modules are loaded.
     */
    private static ConcurrentLinkedQueue<String> cacheMsssage = new ConcurrentLinkedQueue<>();

    public static void sendAsyncMessage(String message) {
        // Routes to the cache while the VM is missing or the libs are not loaded; otherwise it
        // routes to the queue that the tick loop flushes.
        if (null == vm || !MSDKPIXInit.isLoadLibDone()) {
            cacheMsssage.offer(message);
            return;
        }
        messages.offer(message);
    }

    private static void sendCacheMessage() {
        String pendingMsg;
        while ((pendingMsg = cacheMsssage.poll()) != null) {
            // Sends directly to the VM from within the OnMessage handler, in the order the
            // messages were cached.
            vm.SendMessage(pendingMsg, vm.VmId(), 0);
        }
    }
}
