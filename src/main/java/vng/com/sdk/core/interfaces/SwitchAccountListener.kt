/*
 * Success brings the newly active UserInfo; onClose carries no reason.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

/**
 * Result of PASS.switchAccount: the new user on success, onClose otherwise (LoginResultHandler).
 */
interface SwitchAccountListener {
    fun onSwitchAccountSuccess(userInfo: UserInfo)

    fun onClose()
}
