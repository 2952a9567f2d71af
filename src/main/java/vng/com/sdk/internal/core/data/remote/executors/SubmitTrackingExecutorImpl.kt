/*
 * Gives the base executor the tracking interface, the login server type, a call that posts params
 * to submitTracking, and the string parser. It uses the same endpoint and parser as
 * AcceptPolicyTrackingExecutorImpl and differs only in its base class.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.BaseRequestUseCase2
import vng.com.sdk.internal.ServerType
import vng.com.sdk.internal.TrackingApi
import vng.com.sdk.internal.core.domain.remote.responses.StringResponse

/**
 * Submits the install tracking of a user (TrackingRequest, do=Tracking.submitTracking) to the
 * game's login host, and gives the server's answer as it came.
 */
internal class SubmitTrackingExecutorImpl : BaseRequestUseCase2() {

    override fun getServiceClass(): Class<TrackingApi> = TrackingApi::class.java

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    /**
     * The header map is ignored; only params are sent.
     */
    override suspend fun request(
        service: TrackingApi,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.submitTracking(params)

    override fun parseResponse(response: String): StringResponse? = StringResponse.parse(response)
}
