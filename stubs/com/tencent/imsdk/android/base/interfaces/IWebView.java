// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.interfaces.IWebView (IMSDK is not served): what a web view channel implements.
package com.tencent.imsdk.android.base.interfaces;

import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.webview.IMSDKWebViewActionResult;

public interface IWebView {
    /** Runs a web view command, e.g. 1 = open the URL in args[0]; outcomes go to the action observer. */
    void optCmd(int cmdType, Object... args);

    boolean getStatus(int type, Object... args);

    void registerActionObserver(IMSDKResultListener<IMSDKWebViewActionResult> listener);
}
