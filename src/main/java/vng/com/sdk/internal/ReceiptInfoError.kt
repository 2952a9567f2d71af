/*
 * Exception carrying its message, a client-error flag (default false) and an optional ReceiptInfo.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ReceiptInfo

internal data class ReceiptInfoError(
    override var message: String?,
    val isClientError: Boolean = false,
    val receiptInfo: ReceiptInfo? = null
) : Exception(message)
