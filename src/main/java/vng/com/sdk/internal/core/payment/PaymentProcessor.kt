/*
 * Runs one receipt verification round-trip and sorts its result into three outcomes, keeping the
 * shared receipt stack in step. verify marks the receipt verifying and sends its params through
 * the given repository. It then removes the receipt (verified or refused) or puts it back as
 * pending through retry. dueReceipts hands callers the pending receipts to feed back into verify,
 * and retry and refuse are the only paths that touch the stack after a failed call.
 */
package vng.com.sdk.internal.core.payment

import vng.com.sdk.internal.ReceiptInfoError
import vng.com.sdk.internal.RetryIntervalTable
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.payment.models.StackReceiptInfo

/**
 * Verifies stored receipts with the payment server and keeps the receipt stack in step: a verified
 * receipt leaves the stack, a network or server failure keeps it for a retry on the
 * RetryIntervalTable schedule (30 s ten times, then 3 h), and a refusal removes it for good.
 */
internal class PaymentProcessor(private val stackReceiptInfo: StackReceiptInfo) {

    /** The answer of one verification. */
    sealed class Outcome {
        data class Verified(val message: String) : Outcome()
        data class Retry(val error: ReceiptInfoError) : Outcome()
        data class Refused(val error: ReceiptInfoError) : Outcome()
    }

    /**
     * Marking happens before the request, so isVerifying reports the product while the call is
     * out; a receipt without params is sent as an empty map.
     */
    suspend fun verify(receipt: ReceiptInfo, repository: PaymentRepository): Outcome {
        stackReceiptInfo.markVerifying(receipt)
        val result = repository.verifyReceipt(receipt.receiptParams ?: hashMapOf())
        return when (result) {
            is Result2.Success -> {
                // The body's returnCode wins over the wrapper's code; with no body, for example
                // data null and code 1, the receipt still counts as verified.
                val code = result.data?.returnCode ?: result.code
                val message = result.data?.message ?: result.message.orEmpty()
                stackReceiptInfo.remove(receipt)
                if (code == SUCCESS_CODE) Outcome.Verified(message)
                else Outcome.Refused(ReceiptInfoError(message, false, receipt))
            }
            // No answer or a server failure: worth another try.
            is Result2.Error ->
                if (result.httpCode == 0 || result.httpCode >= 500) retry(receipt, result.error, false)
                else refuse(receipt, result.error)
            is Result2.ErrorClient -> retry(receipt, result.error, true)
            is Result2.ErrorValidation -> refuse(receipt, result.error)
            is Result2.Cancel -> retry(receipt, result.message.orEmpty(), true)
            else -> retry(receipt, "", true)
        }
    }

    /** Stored receipts whose retry time has come. */
    suspend fun dueReceipts(): List<ReceiptInfo> = stackReceiptInfo.dueReceipts()

    /**
     * Client errors go back to pending with no limit check; other failures are refused once the
     * table returns -1 for countVerified, read after updateReceipt has run.
     */
    private suspend fun retry(receipt: ReceiptInfo, message: String, isClientError: Boolean): Outcome {
        receipt.updateReceipt(isClientError)
        // Past the last interval of the table there is no further try.
        if (!isClientError && RetryIntervalTable.getRetryInterval(receipt.countVerified) == -1L) {
            return refuse(receipt, message)
        }
        stackReceiptInfo.addPending(receipt)
        return Outcome.Retry(ReceiptInfoError(message, isClientError, receipt))
    }

    private suspend fun refuse(receipt: ReceiptInfo, message: String): Outcome {
        stackReceiptInfo.remove(receipt)
        return Outcome.Refused(ReceiptInfoError(message, false, receipt))
    }

    companion object {
        /** returnCode of an accepted receipt. */
        const val SUCCESS_CODE = 1
    }
}
