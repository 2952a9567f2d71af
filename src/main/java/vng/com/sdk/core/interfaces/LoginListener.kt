/*
 * The error on failure is nullable, so an implementation must cope with a failed login that
 * carries no Error at all.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

/**
 * Result of the login calls of PASS (autoLogin, showLogin, quickLogin, directLogin, ...).
 * LoginResultHandler calls onSuccess with the logged-in user, or onFail with the failure message
 * as an Error; GTLoginManager adapts it to the old GTSDK listener.
 */
interface LoginListener {
    fun onSuccess(userInfo: UserInfo)

    fun onFail(error: Error?)
}
