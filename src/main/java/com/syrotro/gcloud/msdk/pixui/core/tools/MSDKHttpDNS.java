/*
 * Logs each DNS resolve request and the result string it returns; the first call also logs a
 * one-time init, guarded by the volatile isInit flag.
 */
package com.syrotro.gcloud.msdk.pixui.core.tools;

public class MSDKHttpDNS {
    private static volatile boolean isInit;

    public static String resolve(String seqID, String domainUrl) {
        MSDKLog.d(seqID, "dns resolve:" + domainUrl);
        checkAndInit(seqID);
        String resultUrl = "";

        MSDKLog.d(seqID, "DNS resolve result:" + resultUrl);
        return resultUrl;
    }

    private static void checkAndInit(String seqID) {
        if (!isInit) {
            MSDKLog.d(seqID, "http dns init");
            isInit = true;
        }
    }
}
