/*
 * Delivers a reward package through BillingApi.deliverPackage with the prepared params. It parses
 * the returned text into RewardRegistrationResponse, and malformed JSON surfaces as a GSON_PARSE
 * PassException.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.RewardRegistrationResponse

internal class RewardRegistrationTask : RewardRegistrationUseCase() {
    override suspend fun request(
        service: BillingApi,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.deliverPackage(params)

    override fun parseResponse(response: String): RewardRegistrationResponse =
        GsonHelper.fromJson(response, RewardRegistrationResponse::class.java)

    override fun getServiceClass(): Class<BillingApi> = BillingApi::class.java
}
