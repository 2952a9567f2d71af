// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.relation.IMSDKFriendBase (IMSDK is not served): base of a friend channel.
package com.tencent.imsdk.android.base.relation;

import android.content.Context;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.relation.IMSDKFriendListResult;
import com.tencent.imsdk.android.api.relation.IMSDKFriendReqInfo;
import com.tencent.imsdk.android.tools.IMSDKContext;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.log.IMLogger;

public abstract class IMSDKFriendBase {
    protected Context mCurCtx;
    protected InnerStat.Builder mSTBuilder;

    public IMSDKFriendBase(Context ctx) {
        mCurCtx = ctx;
        IMSDKContext.record(ctx);
    }

    public abstract void invite(IMSDKFriendReqInfo info, IMSDKResultListener<IMSDKResult> listener, Object... extra);

    public abstract void share(IMSDKFriendReqInfo info, IMSDKResultListener<IMSDKResult> listener, Object... extra);

    public abstract void sendMessage(IMSDKFriendReqInfo info, IMSDKResultListener<IMSDKResult> listener, Object... extra);

    /** page starts at 1. */
    public abstract void getFriendList(String subChannel, int page, int count,
                                       IMSDKResultListener<IMSDKFriendListResult> listener);

    /** page starts at 1. */
    public abstract void getInviteFriends(int page, int count, String extraJson,
                                          IMSDKResultListener<IMSDKFriendListResult> listener);

    public abstract String getChannelId();

    /**
     * Answers listener with the error. The adapters pass both plain and friend-list listeners, so
     * the result is an IMSDKFriendListResult, which either kind accepts.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void returnByError(IMSDKResultListener listener, int imsdkRetCode, int thirdRetCode, String thirdRetMsg) {
        IMLogger.e("friend error " + imsdkRetCode + ": " + thirdRetMsg);
        if (listener != null) {
            listener.onResult(new IMSDKFriendListResult(imsdkRetCode, thirdRetCode, thirdRetMsg));
        }
    }
}
