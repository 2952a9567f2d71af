/*
 * Inflates the policy dialog's layout and hands out its title, message and button-row views as a
 * ViewBinding. The constructor is private, so inflate is the only way to build one.
 */
package vng.com.sdk.internal.core.ui.dialogs.policy13

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/** View binding of sdk_dialog_policy: title, message (with the policy link) and the buttons' row. */
class PolicyDialogBinding private constructor(
    private val root: LinearLayout,
    val lblTitle: TextView,
    val lblMessage: TextView,
    val buttonContainer: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): PolicyDialogBinding {
            // The layout is inflated without a parent, so the caller attaches the root itself. The
            // casts throw if the layout's root or one of the three ids is missing or is another
            // kind of view.
            val root = inflater.inflate(R.layout.sdk_dialog_policy, null, false) as LinearLayout
            return PolicyDialogBinding(
                root,
                root.findViewById<View>(R.id.sdk_policy_title) as TextView,
                root.findViewById<View>(R.id.sdk_policy_message) as TextView,
                root.findViewById<View>(R.id.sdk_policy_buttons) as LinearLayout
            )
        }
    }
}
