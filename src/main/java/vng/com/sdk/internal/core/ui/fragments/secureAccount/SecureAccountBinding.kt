/*
 * Hand-written view binding for the secure-account layout. inflate builds the view tree and passes
 * it to bind, which looks up the three named children and keeps them with the root. bind casts the
 * root to LinearLayout, so the layout's top element must be one.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/** Views of sdk_fragment_secure_account: the title, the channel buttons' row and cancel. */
class SecureAccountBinding private constructor(
    private val rootView: LinearLayout,
    val lblTitle: TextView,
    val lltChannels: LinearLayout,
    val btnCancel: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SecureAccountBinding {
            // Inflating with attachToParent false always returns the layout's own root, which bind
            // needs to cast. parent still supplies the layout params, and attaching is done by
            // hand on the next line.
            val root = inflater.inflate(R.layout.sdk_fragment_secure_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SecureAccountBinding = SecureAccountBinding(
            root as LinearLayout,
            root.requireView<TextView>(R.id.lblTitle),
            root.requireView<LinearLayout>(R.id.lltChannels),
            root.requireView<Button>(R.id.btnCancel)
        )
    }
}

/** The child view [id] of this layout; its absence is a broken layout, as in generated bindings. */
private fun <T : View> View.requireView(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
