/*
 * Binds the fixed login layout by casting each looked-up view to its exact type, so unlike the
 * form binding every view here is non-null. LoginFragment and LoginOptionsFragment both get it
 * through createBinding.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/** View binding of sdk_fragment_login: title, the login buttons' container, options, help, close. */
class LoginFragmentBinding private constructor(
    private val root: LinearLayout,
    val lblTitle: TextView,
    val loginButtons: LinearLayout,
    val btnOtherOptions: Button,
    val btnSupport: Button,
    val btnClose: Button
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): LoginFragmentBinding {
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException at inflation.
            val root = inflater.inflate(R.layout.sdk_fragment_login, null, false) as LinearLayout
            // Each id must exist and match its type. A missing view fails the non-null cast, and a
            // different widget type throws; both happen at inflate time, not on first use.
            return LoginFragmentBinding(
                root,
                root.findViewById<View>(R.id.sdk_login_title) as TextView,
                root.findViewById<View>(R.id.sdk_login_buttons) as LinearLayout,
                root.findViewById<View>(R.id.sdk_login_other_options) as Button,
                root.findViewById<View>(R.id.sdk_login_support) as Button,
                root.findViewById<View>(R.id.sdk_login_close) as Button
            )
        }
    }
}
