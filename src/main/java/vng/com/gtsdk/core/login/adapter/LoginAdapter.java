/*
 * Gives every login channel the same starting state. In this base class, create and updateSession
 * only store the listener and the activity on top at that moment. A subclass that overrides them
 * without calling the base version therefore leaves listener and rootActivity as they were.
 */
package vng.com.gtsdk.core.login.adapter;

import android.app.Activity;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.LoginViewType;
import vng.com.gtsdk.core.model.UserInfo;

/**
 * Base of an old-kit login channel: {@link #create} signs a new user in, {@link #updateSession}
 * refreshes a stored one. Both keep the listener the subclass answers through and the activity
 * that was on top when the login started.
 */
public abstract class LoginAdapter {
    protected LoginListener listener;
    protected Activity rootActivity;
    protected LoginViewType loginViewType = new LoginViewType();

    public LoginAdapter() {
    }

    public LoginAdapter(LoginViewType loginViewType) {
        setLoginViewType(loginViewType);
    }

    public void create(LoginListener listener) {
        this.listener = listener;
        this.rootActivity = Utils.getActivity();
    }

    public void updateSession(UserInfo userInfo, LoginListener listener) {
        this.listener = listener;
        this.rootActivity = Utils.getActivity();
    }

    public LoginViewType getLoginViewType() {
        return loginViewType;
    }

    public void setLoginViewType(LoginViewType loginViewType) {
        // The setter turns null into a fresh LoginViewType, so it never stores null.
        this.loginViewType = loginViewType != null ? loginViewType : new LoginViewType();
    }
}
