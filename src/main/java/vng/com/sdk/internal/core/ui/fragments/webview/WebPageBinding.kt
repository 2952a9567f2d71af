/*
 * Inflates the web-page layout without a parent and looks up its web view and close button by id,
 * casting each to its expected type.
 */
package vng.com.sdk.internal.core.ui.fragments.webview

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/** View binding of sdk_fragment_web: a web page and its close button. */
class WebPageBinding private constructor(
    private val root: FrameLayout,
    val webView: WebView,
    val btnClose: Button
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): WebPageBinding {
            // With no parent, the root's XML layout params are not applied until the caller puts
            // the root in a container.
            val root = inflater.inflate(R.layout.sdk_fragment_web, null, false) as FrameLayout
            // A missing or differently typed view makes the cast throw here rather than later.
            return WebPageBinding(root, root.findViewById<View>(R.id.sdk_web_view) as WebView, root.findViewById<View>(R.id.sdk_web_close) as Button)
        }
    }
}
