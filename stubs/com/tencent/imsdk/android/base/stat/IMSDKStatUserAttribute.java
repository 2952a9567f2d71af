// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute (IMSDK is not served): user fields for stats.
package com.tencent.imsdk.android.base.stat;

public class IMSDKStatUserAttribute {
    public String userId;
    public String channelId;
    public String channel;
}
