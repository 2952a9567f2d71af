// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.relation.IMSDKFriendListResult (IMSDK is not served): a page of friends.
package com.tencent.imsdk.android.api.relation;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.common.IMSDKFriendInfo;

import java.util.List;

public class IMSDKFriendListResult extends IMSDKResult {
    /** Friends who play the same game; null until the adapter sets it. */
    public List<IMSDKFriendInfo> sameGameFriendList;

    public IMSDKFriendListResult(int imsdkRetCode, int thirdRetCode) {
        super(imsdkRetCode, thirdRetCode);
    }

    public IMSDKFriendListResult(int imsdkRetCode, int thirdRetCode, String thirdRetMsg) {
        super(imsdkRetCode, thirdRetCode, thirdRetMsg);
    }
}
