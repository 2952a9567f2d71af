// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.IMSDKListener (IMSDK is not served): a channel step's listener.
package com.tencent.imsdk.android.base;

import com.tencent.imsdk.android.api.IMSDKResult;

/**
 * A channel adapter calls onNotify with the data the host needs for its next step (VNGLogin: the
 * parameters of the server login), or onResult when the step ends early (failure or cancel).
 */
public interface IMSDKListener<T> {
    void onNotify(T data);

    void onResult(IMSDKResult result);
}
