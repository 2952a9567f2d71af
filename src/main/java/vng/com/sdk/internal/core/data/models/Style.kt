/*
 * A base class that Gson fills through its subclasses: the four look values are mutable and
 * nullable. The two colour functions convert the stored text on every call through one private
 * helper.
 */
package vng.com.sdk.internal.core.data.models

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * The look a server-sent dialog part may carry with its text (DialogStyle, DialogButtonStyle):
 * colours as "#RRGGBB"/"#AARRGGBB" text, the text size in sp and whether the text is bold. Every
 * value may be absent, and the view then keeps its own.
 */
abstract class Style {
    @SerializedName("textColor")
    var textColor: String? = null

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    @SerializedName("textSize")
    var textSize: Float? = null

    @SerializedName("bold")
    var bold: Boolean? = null

    /** The text colour as a colour int, or null when absent or not a colour. */
    fun textColorInt(): Int? = textColor.toColorInt()

    /** The background colour as a colour int, or null when absent or not a colour. */
    fun backgroundColorInt(): Int? = backgroundColor.toColorInt()

    /**
     * Null or blank text gives null without parsing. Otherwise the trimmed text goes to
     * Color.parseColor, so " #FF0000 " works. A string it rejects, such as "#12", gives null
     * instead of an exception.
     */
    private fun String?.toColorInt(): Int? =
        if (this.isNullOrBlank()) null
        else try {
            Color.parseColor(trim())
        } catch (e: IllegalArgumentException) {
            null
        }
}
