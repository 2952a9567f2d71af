package vng.com.sdk.internal.core.ui.views

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.net.HttpURLConnection
import java.net.URL
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.EventButtonChildData
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment

/** Orders the event button's children by their index, smallest first. */
class ChildOrderComparator : Comparator<EventButtonChildData> {
    override fun compare(first: EventButtonChildData, second: EventButtonChildData): Int =
        first.indexValue.compareTo(second.indexValue)
}

/**
 * Downloads a child button's icon (on the calling, background thread), scales it to [size] and
 * sets it on [fab] on the main thread; on any failure the placeholder stays.
 */
class ChildIconLoader(url: String, size: Int, fab: FloatingActionButton) {
    init {
        runCatching { load(url) }
            .getOrNull()
            ?.let { Bitmap.createScaledBitmap(it, size, size, true) }
            ?.let { bitmap -> Handler(Looper.getMainLooper()).post { fab.setImageBitmap(bitmap) } }
    }

    private fun load(url: String): Bitmap? {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        return try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}

/** Opens a child button's link in the SDK's web-view screen; a blank link does nothing. */
object ChildClickAction : (String) -> Unit {
    override fun invoke(link: String) {
        if (link.isBlank()) return
        MainActivity.start(
            PassManager.instance.contextSDK,
            WebViewFragment::class.java,
            bundleOf(WebViewFragment.KEY_URL to link)
        )
    }
}
