/*
 * A login ends in one of two callbacks: success carrying the user, or failure carrying the error.
 */
package vng.com.gtsdk.core.login.adapter;

import vng.com.gtsdk.core.model.UserInfo;

/**
 * Result of an old-kit login: the user as the old model (it may be null when the conversion
 * found nothing), or the error.
 */
public interface LoginListener {
    void onSuccess(UserInfo userInfo);

    void onFail(Error error);
}
