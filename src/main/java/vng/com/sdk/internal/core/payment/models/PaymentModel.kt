/*
 * Reads and rewrites the stored receipt stack through a secure DataStore. Each mutator sets the
 * receipt's state and moves it between the pending and verifying lists inside one update, so a
 * receipt sits in at most one list at a time. Readers take the first emission of the store's data
 * flow, which is the stored config at that moment.
 */
package vng.com.sdk.internal.core.payment.models

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import vng.com.sdk.internal.PaymentConfig
import vng.com.sdk.internal.ReceiptState
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

/**
 * The receipt stack of the payment core, kept in paymentConfig.pb (PaymentConfig): receipts whose
 * purchase is waiting for the payment server's verification, and those being verified now. A
 * receipt is one product of one Play purchase (ReceiptInfo, matched by product id).
 */
internal open class PaymentModel @Inject constructor(
    private val paymentConfig: SecureDataStoreSerializer<PaymentConfig>
) {

    suspend fun read(): PaymentConfig = paymentConfig.getDataStore().data.first()

    /** True while a receipt for the product waits for, or is in, verification. */
    suspend fun isVerifying(productId: String): Boolean = read().let { config ->
        (config.pendingVerifyList + config.verifyingList).any { it.getProductId() == productId }
    }

    /** Pending receipts whose retry time has come. */
    suspend fun dueReceipts(): List<ReceiptInfo> = read().pendingVerifyList.filter { it.isVerifyDue() }

    /** Stores the receipt as pending, replacing a stored one of the same product. */
    suspend fun addPending(receipt: ReceiptInfo) = update { config ->
        receipt.state = ReceiptState.PENDING_VERIFY
        // Removing from both lists before adding keeps one entry per receipt and puts it last:
        // pending [A, B] with A added again becomes [B, A].
        config.verifyingList.remove(receipt)
        config.pendingVerifyList.remove(receipt)
        config.pendingVerifyList.add(receipt)
    }

    /** Moves the receipt from pending to verifying. */
    suspend fun markVerifying(receipt: ReceiptInfo) = update { config ->
        receipt.state = ReceiptState.VERIFYING
        config.pendingVerifyList.remove(receipt)
        config.verifyingList.remove(receipt)
        config.verifyingList.add(receipt)
    }

    /** Drops the receipt: verified (and consumed) or refused for good. */
    suspend fun remove(receipt: ReceiptInfo) = update { config ->
        config.pendingVerifyList.remove(receipt)
        config.verifyingList.remove(receipt)
    }

    /**
     * The lists are copied into new ArrayLists before change runs, so the mutators edit the new
     * config and never the current one DataStore handed in; updateData writes the result as one
     * atomic update.
     */
    private suspend fun update(change: (PaymentConfig) -> Unit) {
        paymentConfig.getDataStore().updateData { current ->
            current.copy(
                pendingVerifyList = ArrayList(current.pendingVerifyList),
                verifyingList = ArrayList(current.verifyingList)
            ).also(change)
        }
    }
}
