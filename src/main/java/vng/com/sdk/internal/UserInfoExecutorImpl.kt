/*
 * execute stores the request's login type before handing off to the base executor, and request
 * reads that stored type to choose the endpoint, so the type must be set before request runs. The
 * reply body is parsed into a UserInfoResponse.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Creates (or finds) the SDK user of a social, email or guest login on the login server: the
 * endpoint is the one of the request's login type.
 */
internal class UserInfoExecutorImpl : UserInfoExecutor() {

    /** The login type of the request being sent, read when the endpoint is chosen. */
    @Volatile
    private var loginType: LoginType = LoginType.UNKNOWN

    override suspend fun execute(request: LoginSessionParams): vng.com.sdk.internal.core.domain.resources.Result2<UserInfo> {
        loginType = request.loginType
        return super.execute(request)
    }

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    override fun getServiceClass(): Class<ConfigContract> = ConfigContract::class.java

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = when (loginType) {
        // Every type not listed here, including the initial UNKNOWN, falls through to the guest
        // endpoint; for example, LoginType.UNKNOWN calls createUserGuest.
        LoginType.FACEBOOK -> service.createUserFacebook(params)
        LoginType.GOOGLE -> service.createUserGoogle(params)
        LoginType.ZALO -> service.createUserZalo(params)
        LoginType.APPLE -> service.createUserApple(params)
        LoginType.EMAIL -> service.createUserEmail(params)
        // ZINGID is the one type sent to an auth call instead of a create-user call.
        LoginType.ZINGID -> service.authZing(params)
        else -> service.createUserGuest(params)
    }

    override fun parseResponse(response: String): UserInfoResponse =
        GsonHelper.fromJson(response, UserInfoResponse::class.java)
}
