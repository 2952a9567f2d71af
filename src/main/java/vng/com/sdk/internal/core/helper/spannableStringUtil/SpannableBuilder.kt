/*
 * Holds a text and its optional styling, which is set through chained setters. applyTo turns that
 * styling into spans over a range of a Spannable. Instances come only from the shared Factory in
 * builderFactory, because both constructors are non-public.
 */
package vng.com.sdk.internal.core.helper.spannableStringUtil

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * A piece of text with the look it is to get (colour, typeface, bold); [SpannableItem] carries it
 * into a [SpannableMessage].
 */
class SpannableBuilder private constructor(val text: String) {
    @ColorInt
    var color: Int? = null
        private set
    var typeface: Typeface? = null
        private set
    var bold: Boolean = false
        private set

    fun setColor(@ColorInt color: Int) = apply { this.color = color }

    fun setTypeface(typeface: Typeface) = apply { this.typeface = typeface }

    fun setBold(bold: Boolean) = apply { this.bold = bold }

    /** Puts this look on [start, end) of [spannable]. */
    internal fun applyTo(spannable: Spannable, start: Int, end: Int) {
        // Exclusive on both ends, so text inserted later at either edge does not take the style.
        val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        color?.let { spannable.setSpan(ForegroundColorSpan(it), start, end, flags) }
        // The typeface adds only its style flags, not its font family. For example, an italic
        // typeface with bold set gives one BOLD_ITALIC span; with neither, no StyleSpan is added.
        val style = (typeface?.style ?: Typeface.NORMAL) or (if (bold) Typeface.BOLD else Typeface.NORMAL)
        if (style != Typeface.NORMAL) spannable.setSpan(StyleSpan(style), start, end, flags)
    }

    /** Makes builders: `SpannableBuilder.builderFactory.create(text)`. */
    class Factory internal constructor() {
        fun create(text: String): SpannableBuilder = SpannableBuilder(text)
    }

    companion object {
        @JvmField
        val builderFactory = Factory()
    }
}
