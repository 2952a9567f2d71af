/*
 * Listens to its own touches: ACTION_DOWN records where the finger landed and its offset from the
 * button, ACTION_MOVE moves the button under the finger within the parent's bounds and lines the
 * child row up with it, and ACTION_UP turns a short touch into performClick. The expanded state
 * lives in a field apart from the row's visibility, so it is set even when no child row is
 * attached yet.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs

/**
 * A floating button the user can drag inside its parent; a touch that moves less than the touch
 * slop is a click. It can show or hide a child row ([setChildView]) with a fade.
 */
class MovableFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr), View.OnTouchListener {

    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Offset from the finger to the button's corner, kept so the button does not jump under the
     * finger.
     */
    private var dX = 0f
    private var dY = 0f
    private var childView: ViewGroup? = null

    private var expandedState = false

    /** Whether the child row is shown (the button's own expanded state). */
    override fun isExpanded(): Boolean = expandedState

    /** Shows or hides the child row with the default fade. */
    override fun setExpanded(expanded: Boolean): Boolean {
        // Always reports the change as applied.
        setExpanded(expanded, DEFAULT_DURATION_MS)
        return true
    }

    init {
        setOnTouchListener(this)
    }

    fun setChildView(view: ViewGroup) {
        childView = view
    }

    /** Shows ([expanded]) or hides the child row, fading over [duration] ms. */
    fun setExpanded(expanded: Boolean, duration: Long) {
        expandedState = expanded
        val child = childView ?: return
        // Cancelling drops a pending hide's end action, which would otherwise set the row GONE
        // just after a new show.
        child.animate().cancel()
        if (expanded) {
            child.visibility = View.VISIBLE
            // With no fade the row is fully visible at once; otherwise it starts transparent and
            // fades in.
            child.alpha = if (duration > 0) 0f else 1f
            child.animate().alpha(1f).setDuration(duration).start()
        } else if (duration > 0) {
            // The row stays in layout until the fade ends, then is removed from layout.
            child.animate().alpha(0f).setDuration(duration).withEndAction { child.visibility = View.GONE }.start()
        } else {
            child.alpha = 0f
            child.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val parent = view.parent as? View ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                // Button at x 100 and finger at raw x 130 give dX -30; moving the finger to 500
                // puts the button at 470.
                dX = view.x - downRawX
                dY = view.y - downRawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // For a 1080 px parent and a 150 px button the left edge stays within 0..930;
                // coerceAtLeast(0) keeps the range valid when the button is larger than the
                // parent.
                val maxX = (parent.width - view.width).coerceAtLeast(0).toFloat()
                val maxY = (parent.height - view.height).coerceAtLeast(0).toFloat()
                view.animate().x((event.rawX + dX).coerceIn(0f, maxX)).y((event.rawY + dY).coerceIn(0f, maxY))
                    .setDuration(0).start()
                // The row follows the button vertically only.
                childView?.let { it.y = view.y }
                return true
            }
            MotionEvent.ACTION_UP -> {
                val slop = CLICK_SLOP_PX
                // Both axes must move less than 10 px from the down point; the slop is in raw
                // pixels, not scaled by density.
                return if (abs(event.rawX - downRawX) < slop && abs(event.rawY - downRawY) < slop) {
                    performClick()
                } else {
                    // A drag still consumes the event, so no click fires.
                    true
                }
            }
        }
        // Other actions, cancel included, are left unhandled.
        return false
    }

    private companion object {
        const val DEFAULT_DURATION_MS = 200L
        const val CLICK_SLOP_PX = 10f
    }
}
