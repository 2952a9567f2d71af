/*
 * Base type for login-screen buttons: subclasses render themselves from a LoginButtonMode, so the
 * login screen can treat every button kind alike.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import vng.com.sdk.internal.core.data.models.LoginButtonMode

/** A login button of the login screen; its look follows the [LoginButtonMode] it is given. */
abstract class ILoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Called by the owner to restyle the button; each subclass decides which of its views change.
     */
    abstract fun setLoginButtonMode(mode: LoginButtonMode)
}
