/*
 * A push channel whose registration and unregistration do no work: both log a message and answer
 * the listener with an IMSDKPushResult carrying code 7. The constructor only logs an error when
 * given a null context, and construction still completes.
 */
package com.tencent.imsdk.android.push.vng;

import android.content.Context;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.push.IMSDKPushResult;
import com.tencent.imsdk.android.base.push.IMSDKPushBase;
import com.tencent.imsdk.android.tools.log.IMLogger;

/**
 * vng推送
 */
public class VNGPush extends IMSDKPushBase {
    private Context mCurContext;

    public VNGPush(Context context) {
        super(context);
        if (context == null) {
            IMLogger.e("context must not be null");
            return;
        }
    }

    @Override
    public void registerPush(final String extra, final IMSDKResultListener<IMSDKResult> listener) {
        IMLogger.d("not support yet");
        if (null != listener) {
            listener.onResult(new IMSDKPushResult(7));
        }
    }

    @Override
    public void unregisterPush(String extra, final IMSDKResultListener<IMSDKResult> listener) {
        IMLogger.d("not support yet");
        if (null != listener) {
            listener.onResult(new IMSDKPushResult(7));
        }
    }

}
