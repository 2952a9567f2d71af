/*
 * A Retrofit interface for form-encoded POSTs to the base URL itself (path "."). Each call returns
 * the raw body as a String that the caller parses.
 */
package vng.com.sdk.internal

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The platform's action endpoint on the game's login host (the request's own base URL): the
 * action is named by the "do" parameter (Bootstrap.show, Popup.show, FilterIP.active, ...), the
 * other parameters go with it as a form.
 */
interface EventButtonService : BaseApi {

    /**
     * All three methods have the same shape and differ only in name. Which action the server runs
     * depends only on the "do" entry the caller puts in params.
     */
    @FormUrlEncoded
    @POST(".")
    suspend fun request(@FieldMap params: HashMap<String, Any>): Response<String>

    /** Detects the player's country from the calling IP (do=FilterIP.active). */
    @FormUrlEncoded
    @POST(".")
    suspend fun fetchCountry(@FieldMap params: HashMap<String, Any>): Response<String>

    /** The floating event button's items for the game and user. */
    @FormUrlEncoded
    @POST(".")
    suspend fun fetchEventButtons(@FieldMap params: HashMap<String, Any>): Response<String>
}
