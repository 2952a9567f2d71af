/*
 * Declares the Retrofit calls of the login service: creating users, opening game sessions, email
 * and Zing authentication, guest mapping and recovery, account securing, password recovery and
 * client session checks. Each method is a suspending POST whose HashMap entries go out as URL
 * query parameters, not as a body. Each returns the raw body text inside a Retrofit Response, so
 * callers check the status code and parse the String themselves.
 */
package vng.com.sdk.internal

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Paths with a leading slash resolve from the host root and drop any path in the base URL, while
 * the others are appended to it, so the two kinds reach the same prefix only when the base URL has
 * no path of its own.
 */
interface LoginApi : BaseApi {
    @POST("api/login/createUser/apple")
    suspend fun createUserApple(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/createUser/google")
    suspend fun createUserGoogle(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/createGameSession/email")
    suspend fun createGameSessionEmail(@QueryMap params: HashMap<String, Any>): Response<String>

    /**
     * The only call with a path parameter: loginTypeName fills {login_type_name}, and Retrofit
     * URL-encodes it before the request is sent.
     */
    @POST("/api/login/secureAccount/init/{login_type_name}")
    suspend fun secureAccountInit(
        @Path("login_type_name") loginTypeName: String,
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("/api/login/mapGuestEmail")
    suspend fun mapGuestEmail(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("/api/login/createUser/guest")
    suspend fun createUserGuest(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/auth/email")
    suspend fun authEmail(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/createGameSession/zing")
    suspend fun createGameSessionZing(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("/api/login/secureAccount/invalidate")
    suspend fun secureAccountInvalidate(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("/api/login/forgetPassword")
    suspend fun forgetPassword(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("/api/login/recoverGuestEmail")
    suspend fun recoverGuestEmail(@QueryMap params: HashMap<String, Any>): Response<String>

    /**
     * Zalo calls, here and in createGameSessionZalo, go to a v1.1 path, while the other providers
     * use the unversioned one.
     */
    @POST("api/login/v1.1/createUser/zalo")
    suspend fun createUserZalo(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/updateExtInfo")
    suspend fun updateExtInfo(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/createGameSession/facebook")
    suspend fun createGameSessionFacebook(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/createGameSession/google")
    suspend fun createGameSessionGoogle(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/auth/zing")
    suspend fun authZing(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("/api/login/createGameSession/guest")
    suspend fun createGameSessionGuest(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/forgetPassword/email")
    suspend fun forgetPasswordEmail(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/createUser/email")
    suspend fun createUserEmail(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/checkClientSession")
    suspend fun checkClientSession(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/v1.1/createGameSession/zalo")
    suspend fun createGameSessionZalo(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("api/login/createUser/facebook")
    suspend fun createUserFacebook(@QueryMap params: HashMap<String, Any>): Response<String>

    @POST("/api/login/secureAccount/secure")
    suspend fun secureAccountSecure(@QueryMap params: HashMap<String, Any>): Response<String>
}
