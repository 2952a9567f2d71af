/*
 * Frame callbacks for SDK screens. One implementation receives both the raw View.OnClickListener
 * click and each named action. Every callback gets the view that fired it, and onLanguageSelected
 * also carries the chosen language as a string.
 */
package vng.com.sdk.internal

import android.view.View

/**
 * The clicks of an SDK screen's frame (background, close, back, help, language, retry...). A
 * plain click on the view it is set on arrives in [onClick]; [ViewListenerAdapter] turns it into
 * a debounced [onSafeClick]. A view that supports long clicks (the screen background) calls
 * [onLongClick].
 */
interface ViewActionListener : View.OnClickListener {
    override fun onClick(v: View?)
    fun onSafeClick(view: View)
    fun onLongClick(view: View)
    fun onCancelClick(view: View)
    fun onRetryClick(view: View)
    fun onSupportClick(view: View)
    fun onCloseClick(view: View)
    fun onConfirmClick(view: View)
    fun onHelpClick(view: View)
    fun onBackClick(view: View)
    fun onLanguageSelected(view: View, language: String)
}
