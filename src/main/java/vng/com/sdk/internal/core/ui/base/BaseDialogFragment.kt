/*
 * Base of the SDK's dialogs. showWithBuilder stores a Builder; onViewCreated applies it to the
 * subclass's title, message and button-container views. Each DialogButton becomes a Button whose
 * click calls onButtonClicked and so the listener. Injection happens in onAttach from
 * BaseActivity's component factory, and onCreate builds the view model when it can. The binding
 * lives from onCreateView to onDestroyView. Builder and listener are plain fields, not saved
 * state, which is why a restored dialog dismisses itself.
 */
package vng.com.sdk.internal.core.ui.base

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import vng.com.sdk.internal.DialogMode
import vng.com.sdk.internal.FragmentModule
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.ViewModelFactory2

/**
 * A dialog of the SDK: a title, a message and a row of buttons, described by a [Builder] and
 * shown with [showWithBuilder]. A click on a button goes to the [OnButtonClickListener]; the
 * dialog itself stays open until the listener dismisses it.
 */
abstract class BaseDialogFragment<VB : ViewBinding, VM : ViewModel> : DialogFragment() {

    /** Set by the screen component (BaseViewBindingInjector). */
    lateinit var factory: ViewModelFactory2

    /**
     * Backing field of binding: null outside the view's life.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = _binding ?: throw IllegalStateException("${javaClass.simpleName}: binding used outside the view's life")

    fun hasBinding(): Boolean = _binding != null

    /**
     * Null when the view model could not be built; onCreate swallows the failure.
     */
    var viewModel: VM? = null
        private set

    /**
     * Empty until showWithBuilder is called. A dialog shown with plain show() has no title,
     * message or buttons.
     */
    private var builder: Builder = Builder()
    private var listener: OnButtonClickListener? = null
    /**
     * Kept only in memory. onViewCreated passes it to setMode again, so an override can apply it
     * to views that now exist.
     */
    var mode: DialogMode = DialogMode.NORMAL
        private set

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun getViewModelClass(): Class<VM>

    internal open fun injectComponent(injectionComponent: MainSubcomponent) {}

    open fun getTitleView(): TextView? = null

    open fun getContentView(): TextView? = null

    open fun getButtonContainer(): LinearLayout? = null

    /** Whether back or a tap outside closes the dialog. */
    open fun isCloseable(): Boolean = true

    /**
     * The base only stores the mode; subclasses override this to update their views.
     */
    open fun setMode(mode: DialogMode) {
        this.mode = mode
    }

    fun setListener(listener: OnButtonClickListener?) {
        this.listener = listener
    }

    /**
     * Wraps the lambda in an OnButtonClickListener, replacing any listener set before.
     */
    fun setListener(listener: (BaseDialogFragment<*, *>, DialogButton) -> Unit) {
        this.listener = object : OnButtonClickListener {
            override fun onButtonClick(dialog: BaseDialogFragment<*, *>, button: DialogButton) =
                listener(dialog, button)
        }
    }

    /** Shows the dialog as [builder] describes it. */
    fun showWithBuilder(builder: Builder, fragmentManager: FragmentManager, tag: String?) {
        this.builder = builder
        // show commits a transaction, which throws once the manager's state is saved. The builder
        // is still stored, but the dialog is not shown.
        if (fragmentManager.isStateSaved) return
        show(fragmentManager, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no activity or no component factory nothing is injected. factory then stays
        // uninitialized, and onCreate falls back to the default provider.
        val component = activity?.let { BaseActivity.componentFactory?.invoke(it, FragmentModule(this)) }
        component?.let { injectComponent(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt from saved state has lost its builder and listener: it is closed
        // instead of being shown empty with buttons that do nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // isCancelable false blocks both back and a tap outside. It is read once here, so a later
        // change in isCloseable does not affect this instance.
        isCancelable = isCloseable()
        // Any failure to build the view model, with or without the injected factory, leaves
        // viewModel null instead of crashing.
        viewModel = runCatching {
            if (::factory.isInitialized) ViewModelProvider(this, factory).get(getViewModelClass())
            else ViewModelProvider(this).get(getViewModelClass())
        }.getOrNull()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title or message leaves the view as the layout defines it. applyTo also does
        // nothing when the subclass offers no view.
        builder.title?.applyTo(getTitleView())
        builder.message?.applyTo(getContentView())
        // Buttons are rebuilt from scratch on each view creation, in the builder's order.
        getButtonContainer()?.let { container ->
            container.removeAllViews()
            container.orientation =
                if (builder.orientation == Orientation.VERTICAL) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            builder.buttons.forEach { container.addView(it.createView(container.context, this)) }
        }
        setMode(mode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Every button click reaches this method. With no listener the click does nothing, and the
     * dialog never closes itself here.
     */
    internal fun onButtonClicked(button: DialogButton) {
        listener?.onButtonClick(this, button)
    }

    fun interface OnButtonClickListener {
        fun onButtonClick(dialog: BaseDialogFragment<*, *>, button: DialogButton)
    }

    /**
     * Each style maps to the Typeface constant that setTypeface receives.
     */
    enum class TextStyle(val typefaceStyle: Int) { NORMAL(Typeface.NORMAL), BOLD(Typeface.BOLD), ITALIC(Typeface.ITALIC) }

    enum class ButtonStyle { PRIMARY, SECONDARY }

    enum class Orientation { HORIZONTAL, VERTICAL }

    /** A text of the dialog: literal text or a string resource, with its look. */
    data class TextConfig(
        val text: String? = null,
        @StringRes val textRes: Int? = null,
        @ColorInt val textColor: Int? = null,
        val textSize: Float? = null,
        val textStyle: TextStyle? = null,
        val allCaps: Boolean? = null
    ) {
        /**
         * The with* methods return changed copies, so a shared TextConfig is never altered.
         */
        fun withTextRes(@StringRes res: Int) = copy(textRes = res)
        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
         * an unknown colour name.
         */
        fun withTextColorHex(hex: String) = copy(textColor = Color.parseColor(hex))
        fun withTextColor(@ColorInt color: Int) = copy(textColor = color)
        fun withTextSize(size: Float) = copy(textSize = size)
        fun withTextStyle(style: TextStyle) = copy(textStyle = style)
        fun withAllCaps(allCaps: Boolean) = copy(allCaps = allCaps)

        /**
         * Literal text wins over the resource; with neither, the result is null.
         */
        fun resolve(context: Context): String? = text ?: textRes?.let { context.getString(it) }

        internal fun applyTo(view: TextView?) {
            view ?: return
            // Sets the text even when resolve gives null, which leaves the view empty.
            view.text = resolve(view.context)
            textColor?.let { view.setTextColor(it) }
            // The TextView.textSize setter takes scaled pixels (sp).
            textSize?.let { view.textSize = it }
            // Keeps the view's current typeface family and changes only its style.
            textStyle?.let { view.setTypeface(view.typeface, it.typefaceStyle) }
            allCaps?.let { view.isAllCaps = it }
        }
    }

    /** Size and end margin of a button, in pixels or the LayoutParams constants. */
    data class ButtonLayoutParams(val width: Int, val height: Int, val marginEnd: Int = 0)

    /** A button of the dialog; [id] tells the listener which one was clicked. */
    data class DialogButton(
        val id: Int,
        val textConfig: TextConfig? = null,
        val style: ButtonStyle = ButtonStyle.PRIMARY,
        val layoutParams: ButtonLayoutParams? = null,
        @AttrRes val styleAttr: Int = 0,
        @DrawableRes val backgroundResource: Int = 0
    ) {
        fun withTextConfig(config: TextConfig) = copy(textConfig = config)
        fun withStyle(style: ButtonStyle) = copy(style = style)
        fun withLayoutParams(params: ButtonLayoutParams) = copy(layoutParams = params)
        /**
         * Sets styleAttr, the theme attribute that createView passes as the button's default
         * style.
         */
        fun withSpacing(@AttrRes attr: Int) = copy(styleAttr = attr)
        fun withBackgroundResource(@DrawableRes res: Int) = copy(backgroundResource = res)

        internal fun createView(context: Context, dialog: BaseDialogFragment<*, *>): Button {
            // 0 means no style attribute. A non-zero value becomes the default style attribute of
            // the Button constructor.
            val button = if (styleAttr != 0) Button(context, null, styleAttr) else Button(context)
            if (backgroundResource != 0) button.setBackgroundResource(backgroundResource)
            textConfig?.applyTo(button)
            val params = layoutParams
            // Missing sizes default to WRAP_CONTENT and the end margin to 0. For example,
            // ButtonLayoutParams(200, WRAP_CONTENT, 16) gives a 200 px wide button with a 16 px
            // end margin.
            button.layoutParams = LinearLayout.LayoutParams(
                params?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = params?.marginEnd ?: 0 }
            // The click passes this DialogButton, so the listener tells buttons apart by id.
            // Duplicate ids reach it alike.
            button.setOnClickListener { dialog.onButtonClicked(this) }
            return button
        }
    }

    /** Describes a dialog: title, message, buttons in order, their orientation. */
    class Builder {
        var title: TextConfig? = null
            private set
        var message: TextConfig? = null
            private set
        /**
         * Read again on every view creation, so a button added after showWithBuilder appears once
         * the view is next created.
         */
        val buttons = mutableListOf<DialogButton>()
        var orientation: Orientation = Orientation.HORIZONTAL
            private set

        /**
         * Each of these changes this builder and returns it, so calls chain.
         */
        fun withTitle(title: TextConfig) = apply { this.title = title }
        fun withMessage(message: TextConfig) = apply { this.message = message }
        fun addButton(button: DialogButton) = apply { buttons.add(button) }
        fun withOrientation(orientation: Orientation) = apply { this.orientation = orientation }
    }
}
