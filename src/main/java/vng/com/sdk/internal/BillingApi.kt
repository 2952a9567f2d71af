/*
 * Declares the billing and package delivery endpoints as Retrofit suspend calls. Each returns a
 * Response with the raw body as a String, which callers must check and parse.
 */
package vng.com.sdk.internal

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

internal interface BillingApi: BaseApi {
    @POST("fe/api/billingiap/createOrder")
    suspend fun createOrder(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("fe/api/billingiap/verifyPurchase")
    suspend fun verifyPurchase(@QueryMap params: HashMap<String, Any>): Response<String>

    /**
     * The two calls above put params in the URL query. This one sends them as a form-encoded body.
     */
    @FormUrlEncoded
    @POST("pre-registration-reward/deliveryPackage")
    suspend fun deliverPackage(@FieldMap params: HashMap<String, Any>): Response<String>
}
