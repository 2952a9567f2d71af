// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.common.IMSDKFriendInfo (IMSDK is not served): one friend.
package com.tencent.imsdk.android.api.common;

public class IMSDKFriendInfo {
    public String userName;
    public String channelUserId;
    public String pictureUrl;
    public int channelId;
}
