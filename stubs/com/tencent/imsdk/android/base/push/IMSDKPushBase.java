// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.push.IMSDKPushBase (IMSDK is not served): base of a push channel.
package com.tencent.imsdk.android.base.push;

import android.content.Context;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.push.IMSDKPushResult;
import com.tencent.imsdk.android.tools.IMSDKContext;

import java.util.List;

public abstract class IMSDKPushBase {
    protected Context mCtx;

    public IMSDKPushBase(Context ctx) {
        mCtx = ctx;
        IMSDKContext.record(ctx);
    }

    public abstract void registerPush(String extra, IMSDKResultListener<IMSDKResult> listener);

    public abstract void unregisterPush(String extra, IMSDKResultListener<IMSDKResult> listener);

    /** Tags are optional for a channel: one that does not override this answers 7 (not supported). */
    public void setTags(List<String> tags, IMSDKResultListener<IMSDKResult> listener) {
        if (listener != null) {
            listener.onResult(new IMSDKPushResult(7));
        }
    }

    /** As setTags. */
    public void deleteTags(List<String> tags, IMSDKResultListener<IMSDKResult> listener) {
        if (listener != null) {
            listener.onResult(new IMSDKPushResult(7));
        }
    }
}
