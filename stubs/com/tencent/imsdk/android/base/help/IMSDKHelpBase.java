// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.help.IMSDKHelpBase (IMSDK is not served): base of a help-centre channel.
package com.tencent.imsdk.android.base.help;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;

/** The channel keeps the player's level, server and role and shows its help centre with them. */
public abstract class IMSDKHelpBase {
    public abstract void setLevel(String level);

    public abstract void setServerId(String serverId);

    public abstract void setRoleName(String roleName);

    public abstract String getLevel();

    public abstract String getServerId();

    public abstract String getRoleName();

    /** extras: JSON, e.g. {"content":...,"guild":...}. */
    public abstract void showHelpCenter(IMSDKResultListener<IMSDKResult> listener, String extras);
}
