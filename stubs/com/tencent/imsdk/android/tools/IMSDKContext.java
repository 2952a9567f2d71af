// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.tools.IMSDKContext (IMSDK is not served): the application context IMSDK runs in.
package com.tencent.imsdk.android.tools;

import android.content.Context;

/**
 * IMSDK builds every adapter with the application context. The stand-in records the latest
 * context an adapter hands to the base classes (IMSDKLoginBase, IMSDKFriendBase, IMSDKPushBase)
 * or to InnerStat.Builder, and hands out its application context.
 */
public class IMSDKContext {
    private static volatile Context sAppContext;

    /** The recorded application context, or null before any adapter was built. */
    public static Context getAppContext() {
        return sAppContext;
    }

    /** Keeps the application context of the non-null context given. */
    public static synchronized void record(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext();
        sAppContext = app != null ? app : ctx;
    }
}
