/*
 * Adapts the Zalo SDK's OAuth callbacks to a ZaloLoginListener. A successful OAuth response is
 * passed through unchanged, and an authentication error becomes either a cancel or a failure
 * depending on its error code.
 */
package vng.com.gtsdk.listener;

import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.gtzalokit.R;

public class OAuthCompleteListenerListener extends OAuthCompleteListener {

    /**
     * Set once in the constructor; every callback forwards to it.
     */
    private ZaloLoginListener mZaloLoginListener;

    public OAuthCompleteListenerListener(ZaloLoginListener zaloLoginListener) {
        mZaloLoginListener = zaloLoginListener;
    }


    @Override
    public void onAuthenError(ErrorResponse errorResponse) {
        int errorCode = errorResponse.getErrorCode();
        // -7009 and -7008 are treated as a cancelled login
        if (errorCode == -7009 ||
                errorCode == -7008) {
            mZaloLoginListener.onCancel();
        } else {
            String errorMessage = errorResponse.getErrorMsg();

            // A null or empty SDK message is replaced by the localized network error string, so
            // onFailed gets readable text.
            if (errorMessage == null || errorMessage.length() == 0) {
                errorMessage = Utils.getString(R.string.networkErrorMessage);
            }
            mZaloLoginListener.onFailed(errorMessage);
        }

    }

    @Override
    public void onGetOAuthComplete(OauthResponse response) {
        mZaloLoginListener.onComplete(response);
    }
}
