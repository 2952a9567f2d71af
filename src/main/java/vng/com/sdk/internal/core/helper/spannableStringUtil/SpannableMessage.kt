/*
 * Each build starts from a new SpannableString and applies the base look first, then each item in
 * the order it was appended. build can therefore be called again after more appends.
 */
package vng.com.sdk.internal.core.helper.spannableStringUtil

import android.content.Context
import android.text.SpannableString

/**
 * A message (the text of its first item, in that item's look) in which further items mark words:
 * [append] gives every occurrence of an item's text in the message the item's look, so a crash
 * report shows the exception class and the error-code names it contains highlighted. An item
 * whose text does not occur changes nothing. Later items are drawn over earlier ones.
 */
class SpannableMessage private constructor(val context: Context, private val base: SpannableItem) {
    private val items = ArrayList<SpannableItem>()

    fun append(item: SpannableItem): SpannableMessage = apply { items.add(item) }

    /** The message text with the looks of its items. */
    fun build(): CharSequence {
        val text = base.text
        val spannable = SpannableString(text)
        // Skipped for an empty message. Every later search then also finds nothing.
        if (text.isNotEmpty()) base.builder.applyTo(spannable, 0, text.length)
        for (item in items) {
            val word = item.text
            // An empty word would match at every index, and the search would never move forward,
            // so it is skipped.
            if (word.isEmpty()) continue
            var start = text.indexOf(word)
            while (start >= 0) {
                item.builder.applyTo(spannable, start, start + word.length)
                // The search resumes after the end of the match, so overlapping occurrences are
                // not styled. For example, "aa" in "aaa" is styled only at 0.
                start = text.indexOf(word, start + word.length)
            }
        }
        return spannable
    }

    /** Makes messages: `SpannableMessage.messageFactory.create(context = ..., item = ...)`. */
    class Factory internal constructor() {
        fun create(context: Context, item: SpannableItem): SpannableMessage = SpannableMessage(context, item)
    }

    companion object {
        @JvmField
        val messageFactory = Factory()
    }
}
