/*
 * Binds RemoteServiceExecutor to BillingApi with a nullable String, a nullable
 * RewardRegistrationResponse and PurchaseVerifyRequest.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.RewardRegistrationResponse

internal abstract class RewardRegistrationUseCase : RemoteServiceExecutor<BillingApi, String?, RewardRegistrationResponse?, PurchaseVerifyRequest>()
