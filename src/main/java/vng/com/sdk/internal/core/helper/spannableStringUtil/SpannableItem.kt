/*
 * Wraps a SpannableBuilder and exposes its text for SpannableMessage to search.
 */
package vng.com.sdk.internal.core.helper.spannableStringUtil

/** A styled text a [SpannableMessage] takes: the text and look of [builder]. */
class SpannableItem(val builder: SpannableBuilder) {
    val text: String
        get() = builder.text
}
