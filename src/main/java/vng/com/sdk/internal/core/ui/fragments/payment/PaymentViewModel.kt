/*
 * Runs the payment screen's work through PaymentManager: initState reads the request type, payment
 * info, reward info and product ids from the SavedStateHandle, and the UI then calls
 * queryPurchases, loadSkuDetails, startPayment or claimReward. Each action sets the busy flag in
 * loadingStateFlow, calls the manager and passes results to one of the private emit helpers. Each
 * helper clears the busy flag and sends values to its SharedFlows from a viewModelScope coroutine,
 * in a fixed order. The actions read fields that only initState fills, so initState must run
 * first.
 */
package vng.com.sdk.internal.core.ui.fragments.payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.RequestType
import vng.com.sdk.internal.RewardError
import vng.com.sdk.internal.core.helper.extensions.emitValue
import vng.com.sdk.internal.core.helper.extensions.getFormattedString
import vng.com.sdk.internal.core.payment.PaymentManager
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

internal class PaymentViewModel @Inject constructor(
  private val paymentManager: PaymentManager
) : UseCaseViewModel() {

  /**
   * Set only in initState when "payment_action" is present; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var paymentAction: RequestType

  var paymentInfo: PaymentInfo? = null

  var rewardInfo: RewardInfo? = null

  /**
   * The pair holds a busy flag and a text; the text is non-empty only when startPayment receives a
   * String success value.
   */
  private val _loadingState = MutableStateFlow(false to "")
  val loadingStateFlow: StateFlow<Pair<Boolean, String>> = _loadingState.asStateFlow()

  /**
   * These SharedFlows have no replay, so any value emitted while nothing is collecting is lost.
   */
  private val _purchaseReturnState = MutableSharedFlow<Boolean>()
  val successEvents: SharedFlow<Boolean> = _purchaseReturnState.asSharedFlow()

  private val _purchaseReturnMessage = MutableSharedFlow<String>()
  val messages: SharedFlow<String> = _purchaseReturnMessage.asSharedFlow()

  private val _objCloseLoadingState = MutableSharedFlow<Boolean>()
  val closeEvents: SharedFlow<Boolean> = _objCloseLoadingState.asSharedFlow()

  /**
   * This backing flow feeds cancelEvents, and _objCloseLoadingState feeds closeEvents, even though
   * their names differ.
   */
  private val _retryState = MutableSharedFlow<Boolean>()
  val cancelEvents: SharedFlow<Boolean> = _retryState.asSharedFlow()

  private val _skuList = MutableSharedFlow<List<SkuDetails>>()
  val skuList: SharedFlow<List<SkuDetails>> = _skuList.asSharedFlow()

  /**
   * Filled from "items_product_list" and left empty if that key is absent; loadSkuDetails sends it
   * as given.
   */
  private var productIds: ArrayList<String> = arrayListOf()

  /**
   * A non-null purchase list, even an empty one, reports success as true; a failure reports false
   * with the exception's message.
   */
  fun queryPurchases() {
    _loadingState.value = true to ""
    paymentManager.queryPurchases()
      .addOnSuccessListener { listPurchase ->
        emitResult(listPurchase != null)
      }
      .addOnFailureListener(::onLoadFailed)
      .addOnCompleteListener {
        _loadingState.value = false to ""
      }
  }

  fun loadSkuDetails() {
    _loadingState.value = true to ""
    paymentManager.querySkuDetails(productIds)
      .addOnSuccessListener { listSkuDetail ->
        emitSkuResult(listSkuDetail ?: listOf())
      }
      .addOnFailureListener(::onSkuListFailed)
      .addOnCompleteListener {
        _loadingState.value = false to ""
      }
  }

  /**
   * A String success value is shown as loading text, and any other value reports success with
   * close set to true; a failure without a message falls back to the network error code formatted
   * for the purchase flow.
   */
  fun startPayment() {
    paymentInfo?.let {
      _loadingState.value = true to ""
      paymentManager.startPaymentFlow(it).onSuccess {
        if (it is String) {
          _loadingState.value = true to it
        } else {
          emitError(true, getFormattedString(R.string.purchaseSuccessfullyMessage))
        }
      }.onFailure { _, e ->
        emitError(false, e.message
          ?: ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.PurchaseFlow)))
      }.onComplete { _, _ ->
        _loadingState.value = false to ""
      }
    } ?: run {
      markLoading()
    }
  }

  /**
   * When rewardInfo is null, this does nothing.
   */
  fun claimReward() {
    rewardInfo?.let {
      _loadingState.value = true to ""
      paymentManager.claimReward(it)
        .addOnSuccessListener {
          // A successful claim sends close false, retry false and the claim's result as the
          // message.
          emitStateAndMessage(true, false, it)
        }
        .addOnFailureListener(::onPaymentFailed)
        .addOnCompleteListener {
          _loadingState.value = false to ""
        }
    }
  }

  private fun onLoadFailed(exception: Exception) {
    emitResult(false, exception.message)
  }

  private fun onSkuListFailed(exception: Exception) {
    emitSkuResult(listOf(), exception.message
      ?: ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.SkuQuery)))
  }

  /**
   * A RewardError takes its retry flag from isRetry; any other exception always sets retry to
   * true.
   */
  private fun onPaymentFailed(exception: Exception) {
    if (exception is RewardError)
      emitStateAndMessage(false, exception.isRetry, exception.message)
    else
      emitStateAndMessage(false, true, exception.message)
  }

  override fun initState(savedStateHandle: SavedStateHandle) {
    super.initState(savedStateHandle)

    // A missing action returns early, so the payment info, reward info and product ids keep their
    // defaults.
    val payment_action = savedStateHandle.get<RequestType>("payment_action") ?: run {
      markLoading()
      return
    }

    paymentAction = payment_action

    paymentInfo = savedStateHandle.get<PaymentInfo>("payment_info")

    rewardInfo = savedStateHandle.get<RewardInfo>("reward_info")

    productIds = savedStateHandle.get<ArrayList<String>>("items_product_list") ?: arrayListOf()
  }

  /**
   * For example, emitError(true, msg) sends msg to messages first and then true to closeEvents.
   */
  private fun emitError(objCloseLoadingState: Boolean, message: String) {
    _loadingState.value = false to ""
    viewModelScope.launch {
      _purchaseReturnMessage.emitValue(message)
      _objCloseLoadingState.emitValue(objCloseLoadingState)
    }
  }

  private fun emitResult(status: Boolean, message: String? = null) {
    _loadingState.value = false to ""
    viewModelScope.launch {
      _purchaseReturnMessage.emitValue(message ?: "")
      _purchaseReturnState.emitValue(status)
    }
  }

  /**
   * Values go out in this order: retry, then close, then the message, with null sent as "".
   */
  private fun emitStateAndMessage(
    objCloseLoadingState: Boolean,
    retryState: Boolean,
    message: String? = null
  ) {
    _loadingState.value = false to ""
    viewModelScope.launch {
      _retryState.emitValue(retryState)
      _objCloseLoadingState.emitValue(objCloseLoadingState)
      _purchaseReturnMessage.emitValue(message ?: "")
    }
  }

  /**
   * The list goes out before the message, so on success messages receives "".
   */
  private fun emitSkuResult(list: List<SkuDetails>, message: String? = null) {
    _loadingState.value = false to ""
    viewModelScope.launch {
      _skuList.emitValue(list)
      _purchaseReturnMessage.emitValue(message ?: "")
    }
  }
}
