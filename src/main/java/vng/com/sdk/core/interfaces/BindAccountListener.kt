/*
 * Success brings the bound UserInfo; onClose takes no argument, so no reason is reported.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

/**
 * Result of PASS.bindAccount: the bound user on success, onClose otherwise (LoginResultHandler).
 */
interface BindAccountListener {
    fun onBoundAccountSuccess(userInfo: UserInfo)

    fun onClose()
}
