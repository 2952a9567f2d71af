// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.IMSDKDB4Login (IMSDK is not served): the stored IMSDK login.
package com.tencent.imsdk.android.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.imsdk.android.api.login.IMSDKLoginResult;

/**
 * The IMSDK host keeps the login its server answered in the SharedPreferences file "IMSDKDB4Login"
 * (keys openId, channel, channelId, channelUserId, channelToken, channelTokenExpire,
 * retExtraJson). There is no IMSDK server in the stand-in, so nothing here writes them; a login
 * is present only if the file was filled in (by a host or a test).
 */
public class IMSDKDB4Login {
    private static final String PREFS = "IMSDKDB4Login";
    private static final String OPEN_ID = "openId";

    /** The open id of the logged-in user, or "" when no one is logged in. */
    public static String getOpenId(Context ctx) {
        if (ctx == null) {
            return "";
        }
        return prefs(ctx).getString(OPEN_ID, "");
    }

    /** The stored login as a success result (for IMSDKLoginBase.quickLogin), or null when there is none. */
    public static IMSDKLoginResult getLoginResult(Context ctx) {
        if (getOpenId(ctx).isEmpty()) {
            return null;
        }
        SharedPreferences p = prefs(ctx);
        IMSDKLoginResult result = new IMSDKLoginResult(1, 1);
        result.channel = p.getString("channel", null);
        result.channelId = p.getInt("channelId", 0);
        result.channelUserId = p.getString("channelUserId", null);
        result.channelToken = p.getString("channelToken", null);
        result.channelTokenExpire = p.getLong("channelTokenExpire", 0L);
        result.retExtraJson = p.getString("retExtraJson", null);
        return result;
    }

    /** Forgets the stored login (for IMSDKLoginBase.logout). */
    public static void clear(Context ctx) {
        if (ctx != null) {
            prefs(ctx).edit().clear().apply();
        }
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
