/*
 * Splits a linking screen's work with one channel's form: the form owns its views and the input
 * rules, while the screen owns the request and the callbacks.
 */
package vng.com.gtsdk.core.login.SecureAccount;

import android.view.View;

import java.util.HashMap;

import vng.com.gtsdk.core.model.UserInfo;

/**
 * One linking channel's form (Email, Zing ID): LinkingViewController inflates the channel's
 * layout, hands it to {@link #initView}, validates with {@link #checkCondition} (null when the
 * input is fine, else the message to show) and posts {@link #getParams}.
 */
public interface ISecure {
    void initView(View mainView, UserInfo userInfo);

    View btnSubmit();

    View btnCancel();

    String checkCondition();

    HashMap<String, String> getParams(String secureSessionID);

    String getType();

    String getTypeName();
}
