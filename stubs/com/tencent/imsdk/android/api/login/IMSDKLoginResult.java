// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.login.IMSDKLoginResult (IMSDK is not served): a login result with its channel fields.
package com.tencent.imsdk.android.api.login;

import com.tencent.imsdk.android.api.IMSDKResult;

public class IMSDKLoginResult extends IMSDKResult {
    public String channel;
    public int channelId;
    public String channelUserId;
    public String channelToken;
    /** Expiry of channelToken in Unix seconds (VNGLogin compares it with now/1000). */
    public long channelTokenExpire;

    public IMSDKLoginResult(int imsdkRetCode, int thirdRetCode) {
        super(imsdkRetCode, thirdRetCode);
    }

    public IMSDKLoginResult(int imsdkRetCode, int thirdRetCode, String thirdRetMsg) {
        super(imsdkRetCode, thirdRetCode, thirdRetMsg);
    }
}
