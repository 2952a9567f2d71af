// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.push.IMSDKPushResult (IMSDK is not served): a push call result or message.
package com.tencent.imsdk.android.api.push;

import com.tencent.imsdk.android.api.IMSDKResult;

public class IMSDKPushResult extends IMSDKResult {
    /** Notification text of a received push message. */
    public String content;

    public IMSDKPushResult(int imsdkRetCode) {
        super(imsdkRetCode);
    }
}
