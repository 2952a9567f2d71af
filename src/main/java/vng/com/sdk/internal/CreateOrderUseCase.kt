/*
 * Binds the remote executor to BillingApi, Long, CreateOrderResponse and PurchaseParamsRequest for
 * order creation.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.CreateOrderResponse

internal abstract class CreateOrderUseCase :
    RemoteServiceExecutor<BillingApi, Long, CreateOrderResponse, PurchaseParamsRequest>()
