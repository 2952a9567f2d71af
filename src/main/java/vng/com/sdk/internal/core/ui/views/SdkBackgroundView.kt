/*
 * Inflates the background layout in its constructor, wires every frame button to the optional
 * ViewActionListener, and applies the DIALOG look until setMode is called. Back and close first
 * notify the listener and then act themselves: back pops the given FragNavController, falling back
 * to the activity's back press, and close finishes the activity found by unwrapping the view's
 * context.
 */
package vng.com.sdk.internal.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import vng.com.sdk.R
import vng.com.sdk.internal.SdkLayoutBackgroundBinding
import vng.com.sdk.internal.ViewActionListener
import vng.com.sdk.internal.core.ui.base.FragNavController

/**
 * The frame of an SDK screen (sdk_layout_background): title, logo, close and back buttons. Back
 * goes to the previous screen of the navigation it is given, close ends the screen's activity;
 * a [ViewActionListener] set as click listener also gets long clicks and the frame's buttons.
 */
class SdkBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: SdkLayoutBackgroundBinding = SdkLayoutBackgroundBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read-only from outside; only setMode changes it, so it always matches the look on screen.
     */
    var mode: DialogViewMode = DialogViewMode.DIALOG
        private set

    /**
     * Optional; without one, back always goes to the activity's back press.
     */
    private var navController: FragNavController? = null
    private var actionListener: ViewActionListener? = null

    init {
        binding.backLoginMethod.setOnClickListener { view ->
            actionListener?.onBackClick(view)
            // A false pop or a missing controller both mean no screen was popped, so on the first
            // screen the activity handles back.
            if (navController?.pop() != true) activityOf(view)?.onBackPressed()
        }
        binding.btnClose.setOnClickListener { view ->
            actionListener?.onCloseClick(view)
            // The listener runs first, then the activity finishes whatever the listener did.
            activityOf(view)?.finish()
        }
        binding.btnHelp.setOnClickListener { view -> actionListener?.onHelpClick(view) }
        binding.btnCancel.setOnClickListener { view -> actionListener?.onCancelClick(view) }
        binding.btnContinue.setOnClickListener { view -> actionListener?.onConfirmClick(view) }
        binding.viewSupport.setOnClickListener { view -> actionListener?.onSupportClick(view) }
        setMode(DialogViewMode.DIALOG)
    }

    fun setFragNavController(controller: FragNavController?) {
        navController = controller
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // A listener that is not a ViewActionListener clears actionListener, so the frame's
        // buttons stop calling back.
        actionListener = listener as? ViewActionListener
        if (actionListener != null) {
            setOnLongClickListener { view ->
                actionListener?.onLongClick(view)
                // Returning true consumes the long click so no ordinary click follows it.
                true
            }
        }
    }

    /** Applies the background of [mode]; the switch-account modes hide the logo and the support row. */
    fun setMode(mode: DialogViewMode) {
        this.mode = mode
        // Every mode other than DIALOG, DIALOG_ACCOUNT included, gets the account look.
        val account = mode != DialogViewMode.DIALOG
        binding.imgLogo.visibility = if (account) View.GONE else View.VISIBLE
        binding.viewSupport.visibility = if (account) View.GONE else View.VISIBLE
        binding.root.setBackgroundResource(
            if (account) R.drawable.sdk_background_account else R.drawable.sdk_background_dialog
        )
    }

    /**
     * A view's context may be a wrapper around the activity, such as a themed context, so wrappers
     * are unwrapped until an activity appears; finding none gives null and the button does nothing
     * further.
     */
    private fun activityOf(view: View): android.app.Activity? {
        var ctx = view.context
        while (ctx is android.content.ContextWrapper) {
            if (ctx is android.app.Activity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
