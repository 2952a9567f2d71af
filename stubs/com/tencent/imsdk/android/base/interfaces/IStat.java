// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.interfaces.IStat (IMSDK is not served): what a stat channel implements.
package com.tencent.imsdk.android.base.interfaces;

import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute;

/** actionType names the operation, e.g. "setUserId", "getVersion", "eventReport", "purchaseReport". */
public interface IStat {
    void setAttribute(String actionType, IMSDKStatUserAttribute value);

    <T> T getAttribute(Class<?> classType, String actionType, Object... value);

    void reportEvent(String actionType, IMSDKStatEventParams params);
}
