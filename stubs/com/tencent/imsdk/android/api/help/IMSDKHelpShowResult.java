// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.help.IMSDKHelpShowResult (IMSDK is not served): result of showing help.
package com.tencent.imsdk.android.api.help;

import com.tencent.imsdk.android.api.IMSDKResult;

public class IMSDKHelpShowResult extends IMSDKResult {
    public IMSDKHelpShowResult(int imsdkRetCode) {
        super(imsdkRetCode);
    }
}
