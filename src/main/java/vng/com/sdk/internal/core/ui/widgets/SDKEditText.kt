/*
 * An EditText that swaps among three drawables from its XML attributes: one for focus, one for
 * empty and one for filled. Every constructor loads the attributes and then sets the first
 * background. The focus and text callbacks then recompute the background on each change. Missing
 * attributes leave their drawable null, which clears the background in that state.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.EditText
import vng.com.sdk.R
import vng.com.sdk.internal.core.helper.extensions.StringExtensions

class SDKEditText : EditText {
    private var backgroundDefault: Drawable? = null
    private var backgroundFocused: Drawable? = null
    private var backgroundFilled: Drawable? = null

    /**
     * Without an AttributeSet all three drawables stay null, so the background is cleared.
     */
    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadAttributes(attributeSet)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // The TypedArray is recycled right after the three reads, so it must not be used after
            // that point.
            val array: TypedArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SDKEditText
            )
            backgroundDefault = array.getDrawable(R.styleable.SDKEditText_sdk_background_default)
            backgroundFocused = array.getDrawable(R.styleable.SDKEditText_sdk_background_focused)
            backgroundFilled = array.getDrawable(R.styleable.SDKEditText_sdk_background_filled)
            array.recycle()
        }

        // Sets the background right away so it matches the current focus and text before any
        // callback fires.
        updateBackground()
    }

    public override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateBackground()
    }

    /**
     * This can already run inside the superclass constructor, before loadAttributes; the drawables
     * are then still null and the background is cleared until loadAttributes runs.
     */
    public override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateBackground()
    }

    // Focus wins; otherwise the background depends on whether the field has text
    private fun updateBackground() {
        // For example, a focused field with text gets backgroundFocused, and an unfocused field
        // that StringExtensions.isEmpty reports as empty gets backgroundDefault.
        background = if (isFocused) this.backgroundFocused
        else if (StringExtensions.isEmpty(text)) backgroundDefault
        else backgroundFilled
    }

    /**
     * These getters return null when the matching attribute was not set.
     */
    fun getBackgroundDefault(): Drawable? {
        return backgroundDefault
    }

    fun getBackgroundFocused(): Drawable? {
        return backgroundFocused
    }

    fun getBackgroundFilled(): Drawable? {
        return backgroundFilled
    }
}
