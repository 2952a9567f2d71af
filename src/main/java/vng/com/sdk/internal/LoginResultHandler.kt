/*
 * Receives login results for its key and passes them on to whichever of the four optional
 * listeners are set. Several listeners can fire for one result.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.internal.core.data.models.LoginMode

class LoginResultHandler(
    key: String,
) : BaseEventReceiver<EventResult<UserInfo>>(key) {
    var loginListener: LoginListener? = null
    var manageAccountListener: ManageAccountListener? = null
    var bindAccountListener: BindAccountListener? = null
    var switchAccountListener: SwitchAccountListener? = null

    override fun handleData(context: Context, data: EventResult<UserInfo>) {
        val userInfo = data.data
        val error = data.message
        // A non-null user means success; otherwise the message becomes the Error text for
        // loginListener, and the other listeners close.
        if (userInfo != null) {
            loginListener?.onSuccess(userInfo)
            manageAccountListener?.let { listener ->
                when ((data.extra?.get("login_mode") as? LoginMode.QuickLogin)?.quickLoginMode) {
                    LoginAction.SWITCH_ACCOUNT -> {
                        listener.onSwitchAccountSuccess(userInfo)
                    }

                    LoginAction.BIND_ACCOUNT -> {
                        listener.onBoundAccountSuccess(userInfo)
                    }

                    else -> {
                        listener.onClose()
                    }
                }
            }
            bindAccountListener?.onBoundAccountSuccess(userInfo)
            switchAccountListener?.onSwitchAccountSuccess(userInfo)

        } else {
            // A null message still gives an Error, just with no text.
            loginListener?.onFail(Error(error))
            manageAccountListener?.onClose()
            bindAccountListener?.onClose()
            switchAccountListener?.onClose()
        }
    }
}
