package vng.com.sdk.internal

import android.view.View

/**
 * This class implement [ViewActionListener] only override what you need
 */
abstract class ViewListenerAdapter : ViewActionListener {
    override fun onClick(v: View?) {}
    override fun onCancelClick(view: View) {}
    override fun onRetryClick(view: View) {}
    override fun onSupportClick(view: View) {}
    override fun onCloseClick(view: View) {}
    override fun onConfirmClick(view: View) {}
    override fun onHelpClick(view: View) {}
    override fun onBackClick(view: View) {}
    override fun onLanguageSelected(view: View, language: String) {}
}
