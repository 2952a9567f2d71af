/*
 * Retrofit calls that POST or GET any given URL, returning the raw body as a String.
 */
package vng.com.sdk.internal

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface UrlApi : BaseApi {
    @POST
    suspend fun postUrl(@Url url : String): Response<String>

    @GET
    suspend fun getUrl(@Url  url: String): Response<String>

}
