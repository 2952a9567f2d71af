/*
 * Fills in only the hooks its base class calls: the Retrofit interface to build, the server type
 * to address, the call to send, and the parser for the answer. The header map is not used; only
 * params reach submitTracking.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.AcceptPolicyTrackingExecutor
import vng.com.sdk.internal.ServerType
import vng.com.sdk.internal.TrackingApi
import vng.com.sdk.internal.core.domain.remote.responses.StringResponse

/**
 * Reports that the user accepted the policy: the stored policy-13 request (a MapParams, whose map
 * names the action) goes to the tracking endpoint, and the server's answer is given as it came.
 */
internal class AcceptPolicyTrackingExecutorImpl : AcceptPolicyTrackingExecutor() {

    override fun getServiceClass(): Class<TrackingApi> = TrackingApi::class.java

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    override suspend fun request(
        service: TrackingApi,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.submitTracking(params)

    /**
     * Passes the raw body to StringResponse.parse.
     */
    override fun parseResponse(response: String): StringResponse? = StringResponse.parse(response)
}
