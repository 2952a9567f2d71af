/*
 * Puts a switch-account quick-login mode under "login_mode" in the primary button's LoginFragment
 * bundle.
 */
package vng.com.sdk.internal.core.ui.fragments.switchAccount

import android.os.Bundle
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.core.data.models.LoginMode

internal object SwitchAccountPrimaryArgs {
    fun putLoginMode(b: Bundle) {
        b.putParcelable("login_mode", LoginMode.QuickLogin(LoginAction.SWITCH_ACCOUNT))
    }
}
