/*
 * execute stores the request's login type in a volatile field and then runs the base execute.
 * request reads that field to pick the login server endpoint, so the endpoint follows the login
 * type of the latest execute. getServerType marks errors as coming from the login server.
 * parseResponse maps the raw body to UserInfoResponse with GsonHelper.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Opens the game session of a logged-in user on the login server: the endpoint is the one of the
 * user's login type.
 */
internal class SessionExecutorImpl : SessionExecutor() {

    /** The login type of the user whose session is being opened, read when the endpoint is chosen. */
    @Volatile
    private var loginType: LoginType = LoginType.UNKNOWN

    override suspend fun execute(request: GameSessionParams): vng.com.sdk.internal.core.domain.resources.Result2<UserInfo> {
        // This is set before super.execute runs, so anything that reads loginType during the call
        // sees this request's type.
        loginType = request.userInfo.loginType
        return super.execute(request)
    }

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    override fun getServiceClass(): Class<ConfigContract> = ConfigContract::class.java

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = when (loginType) {
        // Each listed login type has its own endpoint. UNKNOWN, which is the field's starting
        // value, takes the guest endpoint in the else branch, as does every type not listed. Only
        // params is passed to the endpoint.
        LoginType.FACEBOOK -> service.createGameSessionFacebook(params)
        LoginType.GOOGLE -> service.createGameSessionGoogle(params)
        LoginType.ZALO -> service.createGameSessionZalo(params)
        LoginType.ZINGID -> service.createGameSessionZing(params)
        LoginType.EMAIL -> service.createGameSessionEmail(params)
        else -> service.createGameSessionGuest(params)
    }

    override fun parseResponse(response: String): UserInfoResponse =
        GsonHelper.fromJson(response, UserInfoResponse::class.java)
}
