/*
 * Posts the tracking fields form-encoded to the Retrofit base URL itself, path ".", and returns
 * the raw Response so callers see both the HTTP status and the body text.
 */
package vng.com.sdk.internal

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Install tracking on the game's login host (TrackingRequest, do=Tracking.submitTracking): the
 * same action endpoint as [EventButtonService].
 */
interface TrackingApi : BaseApi {
    @FormUrlEncoded
    @POST(".")
    suspend fun submitTracking(@FieldMap params: HashMap<String, Any>): Response<String>
}
