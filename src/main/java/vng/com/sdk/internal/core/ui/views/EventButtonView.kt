/*
 * setData builds the launcher from event data. It styles the main button with a fixed drawable,
 * then adds a child button to the child row for each qualifying item, in ChildOrderComparator
 * order. Each child first gets a local drawable and is then handed, with its URL, to
 * ChildIconLoader on an IO coroutine. The main button receives the child row through setChildView,
 * and its taps toggle the expanded state. Child taps pass ChildClickAction to the item's
 * resolveLink.
 */
package vng.com.sdk.internal.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.internal.EventButtonBinding
import vng.com.sdk.internal.core.data.models.EventButtonChildData
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.helper.extensions.resizeToBitmap
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton
import vng.com.sdk.internal.dpToPx
import vng.com.sdk.internal.getFieldValueByName
import vng.com.sdk.internal.setFieldValueByName

/**
 * A draggable main button that expands a row of child buttons, one for each visible event item
 * with an image URL. Its buttons are Material ones: the view runs in the Material theme, whatever
 * the game's activity uses.
 */
class EventButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_NoActionBar), attrs, defStyleAttr) {

    /**
     * Inflation uses this view's context, which is the Material-themed wrapper passed to the
     * superclass.
     */
    val binding = EventButtonBinding.inflate(LayoutInflater.from(this.context), this)

    fun setData(data: EventButtonData) {
        // Button size and spacing both derive from this dimension; for example, a 48px size and a
        // 3dp gap of 9px on a 3x screen put the child row 57px in.
        val size = context.resources.getDimension(R.dimen.sdk_vng_event_button).toInt()
        val margin = 3.dpToPx()

        // A thrown error while loading or resizing hides the main button, while a null drawable
        // leaves the button unstyled but shown.
        runCatching {
            ContextCompat
                .getDrawable(context, R.drawable.sdk_button_vng)
                ?.resizeToBitmap(size, size)
        }.onSuccess { bmp ->
            bmp?.let {
                binding.fab.apply {
                    // The material button caps its icon size internally; lift the cap to the full button size.
                    val impl = FloatingActionButton::class.java.getFieldValueByName("impl", this)
                    impl?.let { it::class.java.setFieldValueByName("maxImageSize", it, size) }

                    setCustomSize(size)
                    setOnClickListener { view -> onMainButtonClick(this@apply, view) }
                    setImageBitmap(it)
                    setChildView(binding.lltChild)
                    setExpanded(false, 0)
                }
            }
        }.onFailure { binding.fab.hide() }

        (binding.lltChild.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = size + margin
        }
        (binding.lltChild.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            rightMargin = size + margin
        }

        // Hidden items are dropped before sorting, and items with a null or blank image URL get no
        // button.
        data.itemsList.filter { it.isVisible }.sortedWith(ChildOrderComparator()).forEach { item ->
            val url = item.imageUrl
            if (!url.isNullOrBlank()) {
                val childFab = FloatingActionButton(context).apply {
                    // The icon cap is raised on the button itself and on its impl, matching the
                    // main button's size.
                    FloatingActionButton::class.java.setFieldValueByName("maxImageSize", this, size)
                    val impl = FloatingActionButton::class.java.getFieldValueByName("impl", this)
                    impl?.let { impl::class.java.setFieldValueByName("maxImageSize", impl, size) }

                    // Any error loading the web drawable is swallowed, leaving the button without
                    // that image.
                    runCatching {
                        ContextCompat.getDrawable(context, R.drawable.sdk_button_web)
                            ?.resizeToBitmap(size, size)
                    }.onSuccess { bmp ->
                        bmp?.let { setImageBitmap(it) }
                    }

                    setCustomSize(size)
                    setOnClickListener { view -> onChildButtonClick(item, view) }
                }

                // Every child gets the same gap on each side, so neighbours sit two gaps apart.
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = margin
                    rightMargin = margin
                }
                binding.lltChild.addView(childFab, layoutParams)
                // Runs in a new scope on the IO dispatcher, after the button has been added to the
                // row.
                CoroutineScope(Dispatchers.IO).launch { ChildIconLoader(url, size, childFab) }
            }
        }
    }

    private fun onMainButtonClick(btn: MovableFloatingActionButton, view: View) {
        // Each tap flips between expanded and collapsed.
        btn.setExpanded(!btn.isExpanded)
    }

    private fun onChildButtonClick(item: EventButtonChildData, view: View) {
        item.resolveLink(ChildClickAction)
    }

}
