/*
 * Helpers for the event button's child items: ordering them by index, loading each icon from its
 * URL, and opening a child's link.
 */
package vng.com.sdk.internal.core.ui.views

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.net.HttpURLConnection
import java.net.URL
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.EventButtonChildData

/** Orders the event button's children by their index, smallest first. */
class ChildOrderComparator : Comparator<EventButtonChildData> {
    /**
     * Equal indexes compare as 0, so a stable sort keeps their original order.
     */
    override fun compare(first: EventButtonChildData, second: EventButtonChildData): Int =
        first.indexValue.compareTo(second.indexValue)
}

/**
 * Downloads a child button's icon (on the calling, background thread), scales it to [size] and
 * sets it on [fab] on the main thread; on any failure the placeholder stays.
 */
class ChildIconLoader(url: String, size: Int, fab: FloatingActionButton) {
    /**
     * All work happens in the constructor: building the loader is the call that loads the icon, so
     * it must be built off the main thread, where the network call would throw and be swallowed.
     */
    init {
        // Connection, timeout and decode failures all end as null here; a body that is not an
        // image also gives null.
        runCatching { load(url) }
            .getOrNull()
            ?.let { Bitmap.createScaledBitmap(it, size, size, true) }
            ?.let { bitmap -> Handler(Looper.getMainLooper()).post { fab.setImageBitmap(bitmap) } }
    }

    private fun load(url: String): Bitmap? {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Connecting and each read are capped at 10 s apiece, after which the load fails and the
        // placeholder stays.
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        return try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            // Disconnect runs even when decoding throws.
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}

/** Opens a child button's link in the device's browser; a blank link does nothing. */
object ChildClickAction : (String) -> Unit {
    override fun invoke(link: String) {
        // Blank covers empty and whitespace-only links.
        if (link.isBlank()) return
        val context: Context = PassManager.instance.contextSDK
        // NEW_TASK is needed to start an activity from a context that is not an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app can handle the link, the failure is swallowed and nothing opens.
        runCatching { context.startActivity(intent) }
    }
}
