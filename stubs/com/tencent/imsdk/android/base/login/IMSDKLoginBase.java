// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.login.IMSDKLoginBase (IMSDK is not served): base of a login channel.
package com.tencent.imsdk.android.base.login;

import android.content.Context;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.login.IMSDKLoginResult;
import com.tencent.imsdk.android.base.IMSDKDB4Login;
import com.tencent.imsdk.android.base.IMSDKListener;
import com.tencent.imsdk.android.tools.IMSDKContext;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.Map;

/**
 * A login channel implements the abstract methods; the host's part here is the stored IMSDK
 * login (IMSDKDB4Login): quickLogin answers from it, logout clears it.
 */
public abstract class IMSDKLoginBase {
    /** IMSDK's "need login" code, answered by quickLogin when no login is stored. */
    private static final int NEED_LOGIN = 10;
    /** Answered by connectIMSDK: the stand-in has no IMSDK server to connect to. */
    private static final int NOT_SUPPORTED = 7;

    /** What the host is doing when it asks the channel to log in. */
    public enum LoginAction {
        LOGIN,
        BIND
    }

    protected Context mCurCtx;
    protected InnerStat.Builder mSTBuilder;

    public IMSDKLoginBase(Context ctx) {
        mCurCtx = ctx;
        IMSDKContext.record(ctx);
    }

    /** Logs in to the channel; innerListener.onNotify gets the parameters of the IMSDK server login. */
    public abstract void login2Channel(LoginAction loginAction, String subChannel,
                                       IMSDKListener<Map<String, String>> innerListener, Object... params);

    public abstract boolean isChannelLogin();

    /** Fills the channel fields of the result IMSDK's server answered. */
    public abstract IMSDKLoginResult modifyLoginResultAsChannel(IMSDKLoginResult loginResultFromServer);

    public abstract void bind(IMSDKLoginResult srcLoginResult, String extras,
                              IMSDKResultListener<IMSDKLoginResult> listener, Object... params);

    public abstract int getChannelId();

    /** Forgets the stored IMSDK login; the channel that logs out answers the listener. */
    public void logout(IMSDKResultListener<IMSDKResult> listener) {
        IMSDKDB4Login.clear(mCurCtx);
    }

    /** Answers the stored IMSDK login (code 1), or NEED_LOGIN when none is stored. */
    public void quickLogin(IMSDKResultListener<IMSDKLoginResult> listener) {
        IMSDKLoginResult stored = IMSDKDB4Login.getLoginResult(mCurCtx);
        if (listener != null) {
            listener.onResult(stored != null ? stored
                    : new IMSDKLoginResult(NEED_LOGIN, -1, "no IMSDK login stored"));
        }
    }

    /**
     * Sends params to the IMSDK server's path (e.g. "user/login"). The stand-in has no IMSDK
     * server, so it answers NOT_SUPPORTED and logs the request.
     */
    protected void connectIMSDK(String path, Map<String, String> params,
                                IMSDKResultListener<IMSDKLoginResult> listener) {
        IMLogger.w("connectIMSDK " + path + " with " + (params == null ? null : params.keySet())
                + ": no IMSDK server in this stand-in");
        if (listener != null) {
            listener.onResult(new IMSDKLoginResult(NOT_SUPPORTED, -1, "no IMSDK server to reach " + path));
        }
    }
}
