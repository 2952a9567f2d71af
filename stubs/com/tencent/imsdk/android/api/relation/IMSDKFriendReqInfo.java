// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.relation.IMSDKFriendReqInfo (IMSDK is not served): an invite/share request.
package com.tencent.imsdk.android.api.relation;

public class IMSDKFriendReqInfo {
    /** What to share: VNGFriend handles 3 (link) and 5 (image). */
    public int type;
    public String title;
    public String content;
    public String link;
    public String imagePath;
    /** JSON with extra options, e.g. {"mtosocialtype":"facebook"}. */
    public String extraJson;
}
