/*
 * Drives one payment action per screen. handleAction starts it once, and the started flag survives
 * recreation through the saved state. observeFlows collects the view model's separate flows and
 * pairs a message with the outcome that came before or after it into one answer. answer sends only
 * once, so whichever handler completes the pair closes the screen, and later events are ignored.
 */
package vng.com.sdk.internal.core.ui.fragments.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.PaymentResultData
import vng.com.sdk.internal.RequestType
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * The payment screen (route: MainActivity with this class and {"payment_action": RequestType,
 * "payment_info" | "reward_info" | "items_product_list", optional "request_key"}): runs the
 * action of [PaymentViewModel] (the purchase of a PaymentInfo, the pre-registration reward check
 * or claim, the product list) while showing its progress, answers the requester with the outcome
 * as a [PaymentResultData] and closes.
 *
 * The answer goes under "request_key" when given, else under [EventNames.PAYMENT]
 * (PaymentResultHandler): a purchase answers with no message when it succeeded and with the
 * failure's message otherwise; the other actions carry their result as the data (the reward's
 * message, whether a reward is owned, the product list) and a failure's message.
 */
internal class PaymentFragment : BaseFragment<PaymentFragment.Binding, PaymentViewModel>() {

    /** The action runs once per screen, not again when the view is recreated. */
    private var started = false

    /** Set once the requester was answered. */
    private var answered = false

    /** The view model's last message (its flows send the message and the outcome apart). */
    private var lastMessage: String = ""

    /** The reward claim's outcome, answered with the message that follows it. */
    private var rewardClaimed: Boolean? = null

    /** The product list, answered with the message that follows it. */
    private var productList: List<SkuDetails> = emptyList()

    /**
     * The RequestType in the arguments. A missing value, or one of another type, gives null, which
     * handleAction answers as nothing to pay.
     */
    private val action: RequestType?
        @Suppress("DEPRECATION")
        get() = arguments?.getSerializable(SdkKeys.PAYMENT_ACTION) as? RequestType

    override fun getViewModelClass(): Class<PaymentViewModel> = PaymentViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): Binding =
        Binding(inflater.inflate(R.layout.sdk_fragment_payment, null, false))

    override fun shouldShowToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores started, so a recreated fragment does not run the action a second time.
        started = savedInstanceState?.getBoolean(KEY_STARTED) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_STARTED, started)
    }

    override fun handleAction() {
        if (started) return
        started = true
        when (action) {
            RequestType.PAY -> viewModel.startPayment()
            RequestType.CHECK_ITEM_REWARD -> viewModel.queryPurchases()
            RequestType.VERIFY_REWARD -> viewModel.claimReward()
            RequestType.GET_PRODUCT_LIST -> viewModel.loadSkuDetails()
            // No action: answers at once with null data and the nothing-to-pay message.
            null -> answer(Result2<Any>(null, getString(R.string.sdk_payment_nothing_to_pay)))
        }
    }

    override fun observeFlows() {
        viewModel.loadingStateFlow.onEach { (isLoading, text) ->
            showLoading(isLoading)
            if (hasBinding()) {
                // The progress bar follows the loading flag, and a blank text falls back to the
                // processing string. hasBinding skips events that arrive after the view is gone.
                binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.message.text = text.ifBlank { getString(R.string.sdk_payment_processing) }
            }
        }.collectIn(viewScope)

        // Nothing to run (no payment info, or no action in the arguments).
        viewModel.isLoaded.onEach { loaded ->
            if (loaded) answer(Result2<Any>(null, getString(R.string.sdk_payment_nothing_to_pay)))
        }.collectIn(viewScope)

        viewModel.messages.onEach { message ->
            lastMessage = message
            // The claim sends its outcome before its message.
            rewardClaimed?.let { claimed ->
                answer(if (claimed) Result2<Any>(message, null) else Result2<Any>(null, failure(message)))
            }
            // The product list is sent before its message, which is empty unless the query failed.
            if (action == RequestType.GET_PRODUCT_LIST) {
                // A blank message means the query worked, so the list is answered with no error.
                // Otherwise the list, possibly empty, goes with the message.
                answer(Result2<Any>(productList, message.takeIf { it.isNotBlank() }))
            }
        }.collectIn(viewScope)

        // The purchase's outcome (after its message) and the claim's (before its message).
        viewModel.closeEvents.onEach { success ->
            when (action) {
                RequestType.PAY -> {
                    // lastMessage holds the purchase's message, which arrives before this event.
                    // It is shown and, on failure, becomes the answer's error.
                    showMessage(lastMessage)
                    answer(if (success) Result2<Any>(null, null) else Result2<Any>(null, failure(lastMessage)))
                }
                // Only stored here; the answer waits for the message that follows.
                RequestType.VERIFY_REWARD -> rewardClaimed = success
                else -> Unit
            }
        }.collectIn(viewScope)

        // Whether a pre-registration reward is owned (after the check's message).
        viewModel.successEvents.onEach { owned ->
            answer(Result2<Any>(owned, lastMessage.takeIf { !owned && it.isNotBlank() }))
        }.collectIn(viewScope)

        // Stored for the messages handler, which answers with it.
        viewModel.skuList.onEach { list -> productList = list }.collectIn(viewScope)
    }

    /**
     * A blank message becomes the generic failure text, so a failed answer always carries an
     * error.
     */
    private fun failure(message: String): String =
        message.ifBlank { getString(R.string.sdk_payment_failed) }

    /** Answers the requester once and closes the screen (or the activity when it is the only one). */
    private fun answer(result: PaymentResultData) {
        if (answered) return
        answered = true
        val activity = activity ?: return
        // A given request_key lets the caller choose its own channel; without it, the payment
        // event is used.
        val key = arguments?.getString(SdkKeys.REQUEST_KEY) ?: EventNames.PAYMENT
        BroadcastHelper.get(activity).send(result, key)
        showLoading(false)
        // pop returns true only when a screen was popped. When it returns false, or there is no
        // nav controller, the whole activity finishes.
        if (baseActivity?.fragNavController?.pop() != true) activity.finish()
    }

    /** The screen's views: the progress and its text. */
    class Binding(private val root: View) : ViewBinding {
        /**
         * checkNotNull throws IllegalStateException when the layout lacks the view.
         */
        val progress: ProgressBar = checkNotNull(root.findViewById(R.id.sdk_payment_progress))
        val message: TextView = checkNotNull(root.findViewById(R.id.sdk_payment_message))

        override fun getRoot(): View = root
    }

    private companion object {
        const val KEY_STARTED = "payment_started"
    }
}
