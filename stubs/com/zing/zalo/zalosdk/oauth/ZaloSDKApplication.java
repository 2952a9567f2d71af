// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk, not served): only the members the PASS Zalo
// login calls. There is no Zalo app or Zalo server here: authentication ends in onAuthenError and
// every token or profile call answers with a Zalo error object, the SDK's own failure paths.
package com.zing.zalo.zalosdk.oauth;

import android.app.Application;

public final class ZaloSDKApplication {
    private static Application application;

    private ZaloSDKApplication() {
    }

    public static void wrap(Application app) {
        application = app;
    }

    /** The application given to wrap (ZaloSDK.getAppID reads its meta-data), null before. */
    static Application application() {
        return application;
    }

}
