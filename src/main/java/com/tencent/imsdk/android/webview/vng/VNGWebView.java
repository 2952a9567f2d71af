/*
 * Adapts an external SDK's page display to the IWebView interface. optCmd with command 1 and a
 * String URL shows that page from the activity held in T.mGlobalActivityUpToDate, running on that
 * activity's UI thread. Outcomes go to the single listener set through registerActionObserver.
 * Results produced while no listener is set are dropped, so the observer should be registered
 * before optCmd is called.
 */
package com.tencent.imsdk.android.webview.vng;

import android.content.Context;

import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.webview.IMSDKWebViewActionResult;
import com.tencent.imsdk.android.base.interfaces.IWebView;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.Arrays;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.webpage.ShowPageListener;

public class VNGWebView implements IWebView {

    /**
     * Only one observer is kept; registering again replaces it, and registering null stops all
     * reporting.
     */
    private IMSDKResultListener<IMSDKWebViewActionResult> listener;
    private Context mCtx;

    public VNGWebView(Context context) {
        this.mCtx = context;
        // The builder is created only for its construction side effects and is not stored.
        new InnerStat.Builder(context, "2.1.6", GTSDK.getVersion());
    }

    @Override
    public void optCmd(final int cmdType, final Object... args) {
        IMLogger.d("VNGWebView cmdType : " + cmdType + ", args : " + Arrays.toString(args));
        // Without a known activity nothing is shown and result code 17 is reported instead.
        if (T.mGlobalActivityUpToDate != null) {
            T.mGlobalActivityUpToDate.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (cmdType) {
                        case 1:
                            // Command 1 needs a String first argument; optCmd(1) or optCmd(1, 5)
                            // both report code 7.
                            if (args.length > 0 && (args[0] instanceof String)) {
                                String pageUrl = (String) args[0];
                                GTSDK.showPage(T.mGlobalActivityUpToDate, pageUrl, new ShowPageListener() {
                                    @Override
                                    public void onComplete() {
                                        // The listener field is read when the callback fires, so
                                        // whichever observer is registered at that moment gets the
                                        // result.
                                        if (listener != null) {
                                            listener.onResult(new IMSDKWebViewActionResult(1));
                                        }
                                    }

                                    @Override
                                    public void onError(Error error) {
                                        if (listener != null) {
                                            listener.onResult(new IMSDKWebViewActionResult(9999, error.getMessage()));
                                        }
                                    }
                                });
                            } else {
                                if (listener != null) {
                                    listener.onResult(new IMSDKWebViewActionResult(7,
                                            "args length = 0"));
                                }
                                IMLogger.e("args length = 0");
                            }
                            break;
                        // Any other command type does nothing and reports nothing.
                        default:
                            break;
                    }
                }
            });
        } else {
            IMLogger.e("global activity need init");
            if (listener != null) {
                listener.onResult(new IMSDKWebViewActionResult(17));
            }
        }
    }

    @Override
    public boolean getStatus(int type, Object... args) {
        IMLogger.d("VNG webview not support");
        // Returns true for every type and argument list.
        return true;
    }

    @Override
    public void registerActionObserver(IMSDKResultListener<IMSDKWebViewActionResult> listener) {
        this.listener = listener;
    }
}
