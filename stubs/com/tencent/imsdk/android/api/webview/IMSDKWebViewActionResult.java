// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.webview.IMSDKWebViewActionResult (IMSDK is not served): a web view outcome.
package com.tencent.imsdk.android.api.webview;

import com.tencent.imsdk.android.api.IMSDKResult;

public class IMSDKWebViewActionResult extends IMSDKResult {
    public IMSDKWebViewActionResult(int imsdkRetCode) {
        super(imsdkRetCode);
    }

    /** The message (e.g. the page error) is kept in thirdRetMsg. */
    public IMSDKWebViewActionResult(int imsdkRetCode, String msg) {
        super(imsdkRetCode);
        this.thirdRetMsg = msg;
    }
}
