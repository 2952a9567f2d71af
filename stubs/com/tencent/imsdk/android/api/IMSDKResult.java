// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.IMSDKResult (IMSDK is not served): the result handed to listeners.
package com.tencent.imsdk.android.api;

/** Holds the codes and message it is built with; retExtraJson is filled in by the caller. */
public class IMSDKResult {
    /** IMSDK's own code: the adapters use 1 success, 2 cancel, 3 exception, 7 unsupported, 11 bad argument, 17 not ready, 9999 channel error. */
    public int imsdkRetCode;
    /** The channel's (third party's) code, when one is given. */
    public int thirdRetCode;
    /** The channel's (third party's) message, when one is given. */
    public String thirdRetMsg;
    public String retExtraJson;

    public IMSDKResult(int imsdkRetCode) {
        this.imsdkRetCode = imsdkRetCode;
    }

    public IMSDKResult(int imsdkRetCode, int thirdRetCode) {
        this.imsdkRetCode = imsdkRetCode;
        this.thirdRetCode = thirdRetCode;
    }

    public IMSDKResult(int imsdkRetCode, int thirdRetCode, String thirdRetMsg) {
        this.imsdkRetCode = imsdkRetCode;
        this.thirdRetCode = thirdRetCode;
        this.thirdRetMsg = thirdRetMsg;
    }

    /** The adapters log results with IMLogger.d(result). */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{imsdkRetCode=" + imsdkRetCode + ", thirdRetCode=" + thirdRetCode
                + ", thirdRetMsg=" + thirdRetMsg + ", retExtraJson=" + retExtraJson + "}";
    }
}
