/*
 * A hand-written view binding for the profile layout. inflate creates the view tree, and bind
 * looks up each required child, throwing if any is missing.
 */
package vng.com.sdk.internal.core.ui.fragments.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/** Views of sdk_fragment_profile. */
class ProfileBinding private constructor(
    private val rootView: LinearLayout,
    val lblTitle: TextView,
    val tvDisplayName: TextView,
    val tvUserId: TextView,
    val tvLoginType: TextView,
    val tvEmail: TextView,
    val btnClose: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ProfileBinding {
            // Inflated without attaching, but with parent supplying the layout params. The root is
            // added afterwards only when asked and a parent exists.
            val root = inflater.inflate(R.layout.sdk_fragment_profile, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ProfileBinding = ProfileBinding(
            root as LinearLayout,
            root.requireView<TextView>(R.id.lblTitle),
            root.requireView<TextView>(R.id.tvDisplayName),
            root.requireView<TextView>(R.id.tvUserId),
            root.requireView<TextView>(R.id.tvLoginType),
            root.requireView<TextView>(R.id.tvEmail),
            root.requireView<Button>(R.id.btnClose)
        )
    }
}

/** The child view [id] of this layout; its absence is a broken layout, as in generated bindings. */
private fun <T : View> View.requireView(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
