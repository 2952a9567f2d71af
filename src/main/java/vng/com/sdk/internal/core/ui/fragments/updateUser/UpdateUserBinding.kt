/*
 * Holds the three views of the update-user layout and builds them from an inflated or existing
 * root, failing at once when a required id is missing. inflate creates the root, adds it to the
 * parent if asked, then hands it to bind, which casts the root and looks up each child.
 */
package vng.com.sdk.internal.core.ui.fragments.updateUser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/** Views of sdk_fragment_update_user: the title, the fields' column and the submit button. */
class UpdateUserBinding private constructor(
    private val rootView: LinearLayout,
    val lblTitle: TextView,
    val lltFields: LinearLayout,
    val btnContinue: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): UpdateUserBinding {
            // Inflated with attachToParent false so the call returns the layout's own root rather
            // than the parent; a non-null parent still supplies the root's layout params.
            val root = inflater.inflate(R.layout.sdk_fragment_update_user, parent, false)
            // Attaching is done by hand afterwards so bind still receives the layout root; with a
            // null parent the flag has no effect.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind needs the root to be a LinearLayout; any other root fails the cast before any child
         * is looked up.
         */
        @JvmStatic
        fun bind(root: View): UpdateUserBinding = UpdateUserBinding(
            root as LinearLayout,
            root.requireView<TextView>(R.id.lblTitle),
            root.requireView<LinearLayout>(R.id.lltFields),
            root.requireView<Button>(R.id.btnContinue)
        )
    }
}

/** The child view [id] of this layout; its absence is a broken layout, as in generated bindings. */
private fun <T : View> View.requireView(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
