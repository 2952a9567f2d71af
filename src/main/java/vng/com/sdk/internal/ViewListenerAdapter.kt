package vng.com.sdk.internal

import android.view.View

/**
 * This class implement [ViewActionListener] only override what you need
 */
abstract class ViewListenerAdapter : ViewActionListener {
    private var lastClickAt = 0L

    /** A click less than a second after the previous one is dropped; the others reach onSafeClick. */
    override fun onClick(v: View?) {
        v ?: return
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClickAt < 1000L) return
        lastClickAt = now
        onSafeClick(v)
    }
    override fun onSafeClick(view: View) {}
    override fun onLongClick(view: View) {}
    override fun onCancelClick(view: View) {}
    override fun onRetryClick(view: View) {}
    override fun onSupportClick(view: View) {}
    override fun onCloseClick(view: View) {}
    override fun onConfirmClick(view: View) {}
    override fun onHelpClick(view: View) {}
    override fun onBackClick(view: View) {}
    override fun onLanguageSelected(view: View, language: String) {}
}
