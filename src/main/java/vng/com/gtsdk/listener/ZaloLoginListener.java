/*
 * Receives the outcome of a Zalo login: the OAuth response, a failure message, or a cancel.
 */
package vng.com.gtsdk.listener;

import com.zing.zalo.zalosdk.oauth.OauthResponse;

public interface ZaloLoginListener {
    void onComplete(OauthResponse response);

    void onFailed(String message);

    void onCancel();
}
