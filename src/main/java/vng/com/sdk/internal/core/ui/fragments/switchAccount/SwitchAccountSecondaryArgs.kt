/*
 * Puts a switch-account quick-login mode under "login_mode" in the secondary button's
 * LoginFragment bundle.
 */
package vng.com.sdk.internal.core.ui.fragments.switchAccount

import android.os.Bundle
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.core.data.models.LoginMode

internal object SwitchAccountSecondaryArgs {
    fun putLoginMode(b: Bundle) {
        b.putParcelable("login_mode", LoginMode.QuickLogin(LoginAction.SWITCH_ACCOUNT))
    }
}
