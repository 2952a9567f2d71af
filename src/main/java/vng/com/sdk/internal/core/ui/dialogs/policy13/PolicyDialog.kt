/*
 * Concrete BaseDialogFragment for the policy prompt. show builds the dialog, stores the user id in
 * its arguments, attaches a listener and a builder with Decline then Accept, and shows it through
 * showWithBuilder. The base applies the builder when the view is created, and this class then
 * swaps the message for its HTML form so the link is tappable. The listener always dismisses
 * before reporting, and isCloseable false leaves the buttons as the only way out.
 */
package vng.com.sdk.internal.core.ui.dialogs.policy13

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import vng.com.sdk.R
import vng.com.sdk.internal.DefaultBaseComponent
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

/**
 * The personal-data policy (Decree 13, "vn_policy_13" of the boot info) a user must accept before
 * playing: the policy text with its link and two buttons, Accept and Decline. It can't be closed
 * otherwise; the clicked button goes to the listener given to [show].
 */
internal class PolicyDialog : BaseDialogFragment<PolicyDialogBinding, DefaultBaseComponent>() {

    override fun createBinding(inflater: LayoutInflater): PolicyDialogBinding = PolicyDialogBinding.inflate(inflater)

    override fun getViewModelClass(): Class<DefaultBaseComponent> = DefaultBaseComponent::class.java

    /**
     * Called by the base in onAttach when a screen component exists.
     */
    override fun injectComponent(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleView(): TextView = binding.lblTitle

    override fun getContentView(): TextView = binding.lblMessage

    override fun getButtonContainer(): LinearLayout = binding.buttonContainer

    /**
     * Makes the base set isCancelable false, so back and taps outside are ignored.
     */
    override fun isCloseable(): Boolean = false

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message holds the policy link as HTML.
        binding.lblMessage.text = HtmlCompat.fromHtml(getString(R.string.sdk_policy13_message), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the link spans would show but not react to taps.
        binding.lblMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        const val TAG = "PolicyDialog"
        const val KEY_USER_ID = "user_id"
        const val BUTTON_ACCEPT = 1
        const val BUTTON_DECLINE = 2

        /** Shows the dialog for [userId]; [onResult] gets true for Accept, false for Decline. */
        fun show(fragmentManager: FragmentManager, userId: String?, onResult: (Boolean) -> Unit): PolicyDialog {
            val dialog = PolicyDialog()
            dialog.arguments = Bundle().apply { putString(KEY_USER_ID, userId) }
            // Any button dismisses first and then reports. Id BUTTON_ACCEPT gives true; any other
            // id gives false.
            dialog.setListener { shown, button ->
                shown.dismiss()
                onResult(button.id == BUTTON_ACCEPT)
            }
            // Decline is added first, so in the default horizontal row it comes before Accept.
            val builder = Builder()
                .withTitle(TextConfig(textRes = R.string.sdk_policy13_title).withTextStyle(TextStyle.BOLD))
                .withMessage(TextConfig(textRes = R.string.sdk_policy13_message))
                .addButton(DialogButton(BUTTON_DECLINE).withStyle(ButtonStyle.SECONDARY)
                    .withTextConfig(TextConfig(textRes = R.string.sdk_policy13_decline)))
                .addButton(DialogButton(BUTTON_ACCEPT).withStyle(ButtonStyle.PRIMARY)
                    .withTextConfig(TextConfig(textRes = R.string.sdk_policy13_accept)))
            // If the manager's state is already saved, nothing is shown and onResult is never
            // called. The configured dialog is returned all the same.
            dialog.showWithBuilder(builder, fragmentManager, TAG)
            return dialog
        }
    }
}
