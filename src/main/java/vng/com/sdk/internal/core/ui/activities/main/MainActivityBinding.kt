/*
 * Hand-written view binding for the SDK's main layout. inflate builds the root FrameLayout and
 * looks up the container and the spinner once, so callers use typed fields instead of
 * findViewById.
 */
package vng.com.sdk.internal.core.ui.activities.main

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/** View binding of sdk_activity_main: the screens' container and the loading spinner. */
class MainActivityBinding private constructor(
    private val root: FrameLayout,
    val fragmentContainer: FrameLayout,
    val loading: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): MainActivityBinding {
            // The root is inflated without a parent; the activity attaches it with setContentView.
            // The casts throw if the layout's root or these ids have other view types.
            val root = inflater.inflate(R.layout.sdk_activity_main, null, false) as FrameLayout
            return MainActivityBinding(
                root,
                root.findViewById<View>(R.id.sdk_fragment_container) as FrameLayout,
                root.findViewById<View>(R.id.sdk_loading) as ProgressBar
            )
        }
    }
}
