/*
 * Fixes RemoteServiceExecutor to BillingApi, RequestParams and the nullable ApiStatusResponse and
 * VerifyReceiptInfoResponse types.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.VerifyReceiptInfoResponse

internal abstract class VerifyReceiptUseCase : RemoteServiceExecutor<BillingApi, ApiStatusResponse?, VerifyReceiptInfoResponse?, RequestParams>()
