/*
 * Three callbacks for one screen: two carry the resulting user, while onClose, the fallback for
 * every other case, carries nothing.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.UserInfo

/**
 * Result of PASS.manageAccount. LoginResultHandler picks the callback from the quick-login mode
 * the account screen ended in: switch, bind, or (for any other mode and on failure) close.
 */
interface ManageAccountListener {
    fun onSwitchAccountSuccess(userInfo: UserInfo)

    fun onBoundAccountSuccess(userInfo: UserInfo)

    fun onClose()
}
