// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.IMSDKResultListener (IMSDK is not served): receives one result.
package com.tencent.imsdk.android.api;

/**
 * T is bounded by IMSDKResult so that the adapters' raw listeners (new IMSDKResultListener() {
 * onResult(IMSDKResult r) }) override onResult.
 */
public interface IMSDKResultListener<T extends IMSDKResult> {
    void onResult(T result);
}
