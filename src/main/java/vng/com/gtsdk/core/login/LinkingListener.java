package vng.com.gtsdk.core.login;

import vng.com.gtsdk.core.model.UserInfo;

/** Result of a linking form (LinkingViewController). */
public interface LinkingListener {
    void onLinkingSuccess(String secureSessionID, String name, UserInfo userInfo);

    /** returnCode and message are empty when the request did not reach the server. */
    void onLinkingFail(String returnCode, String message);

    void onLinkingCancel(String secureSessionID, UserInfo userInfo);
}
