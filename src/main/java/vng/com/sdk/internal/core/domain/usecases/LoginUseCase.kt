/*
 * Builds a login request that matches the login type, fetches the user's info from the repository,
 * and saves the merged result in the user config. buildRequest resets the state for each call and
 * picks a request type from socialUserInfo.loginType. It throws SdkException when invalidSession
 * reports a non-blank error. execute calls fetchUserInfo, marks the platform step as ended, and on
 * success copies the request's social details onto the returned UserInfo. The four private fields
 * carry state from these calls into buildResultParams, which turns it into tracking parameters, so
 * an instance reports only its latest login.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.AppleLoginRequest
import vng.com.sdk.internal.CreateUserFromSocialParam
import vng.com.sdk.internal.EmailLoginRequest
import vng.com.sdk.internal.EmailRequest
import vng.com.sdk.internal.GameSessionInfo
import vng.com.sdk.internal.GameSocialUserRequest
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.LoginSessionParams
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.SdkConstants.FlowStep
import vng.com.sdk.internal.SdkConstants.SdkEvent
import vng.com.sdk.internal.SocialUserRequest
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.UserInfoUseCase
import vng.com.sdk.internal.UserInfoUseCase2
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue
import vng.com.sdk.internal.core.helper.extensions.blockingValue
import vng.com.sdk.internal.core.helper.extensions.updateValue

class LoginUseCase(private val repository: UserInfoUseCase) :
    UserInfoUseCase2(repository) {

    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    /**
     * Declared lateinit like gameConfig and filled by the same injectComponent call; execute
     * writes the merged UserInfo into it after each successful fetch.
     */
    @Inject
    lateinit var userConfig: SecureDataStoreSerializer<UserConfig>

    /**
     * Recorded from the request so that buildResultParams can report the login type after execute
     * has run.
     */
    private var loginType: LoginType? = null
    /**
     * Stays START_PLATFORM from buildRequest until execute gets any result, success or failure,
     * and then becomes END_PLATFORM.
     */
    private var platformStatus: FlowStep = FlowStep.START_PLATFORM
    /**
     * Set only on a successful fetch, and buildRequest does not clear it, so after a failed login
     * it still holds the previous success, if there was one.
     */
    private var userInfo: UserInfo? = null
    /**
     * Used as the fallback source of social_id when userInfo has no socialID.
     */
    private var socialUserInfo: SocialUserInfo? = null

    override fun injectComponent(
        component: UseCaseComponent,
    ) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: CreateUserFromSocialParam): LoginSessionParams {
        // Reset on every call, so a reused instance does not report the step of an earlier login.
        platformStatus = FlowStep.START_PLATFORM
        loginType = useCaseParam.socialUserInfo.loginType
        socialUserInfo = useCaseParam.socialUserInfo
        // Every branch builds its request the same way and differs only in type, so
        // LoginSessionParams is what execute receives whichever branch ran.
        val session = when (useCaseParam.socialUserInfo.loginType) {
            // For example, loginType EMAIL yields an EmailRequest and REGISTER yields an
            // EmailLoginRequest, while any type without its own branch falls through to
            // GameSessionInfo.
            LoginType.EMAIL -> EmailRequest(
                gameInfo = useCaseParam.gameInfo,
                gameConfig = gameConfig.awaitValue(),
                socialUserInfo = useCaseParam.socialUserInfo,
            )

            LoginType.REGISTER -> EmailLoginRequest(
                gameInfo = useCaseParam.gameInfo,
                gameConfig = gameConfig.awaitValue(),
                socialUserInfo = useCaseParam.socialUserInfo
            )

            LoginType.ZINGID -> GameSocialUserRequest(
                gameInfo = useCaseParam.gameInfo,
                gameConfig = gameConfig.awaitValue(),
                socialUserInfo = useCaseParam.socialUserInfo
            )

            LoginType.APPLE -> AppleLoginRequest(
                gameInfo = useCaseParam.gameInfo,
                gameConfig = gameConfig.awaitValue(),
                socialUserInfo = useCaseParam.socialUserInfo
            )

            LoginType.GUEST -> SocialUserRequest(
                gameInfo = useCaseParam.gameInfo,
                gameConfig = gameConfig.awaitValue(),
                socialUserInfo = useCaseParam.socialUserInfo
            )

            else -> GameSessionInfo(
                gameInfo = useCaseParam.gameInfo,
                gameConfig = gameConfig.awaitValue(),
                socialUserInfo = useCaseParam.socialUserInfo
            )

        }
        // Validation runs on the finished request, after gameConfig has been read, and a non-blank
        // message stops the flow before the repository is called.
        val err = session.invalidSession()
        if (!err.isNullOrBlank()) {
            throw SdkException(err)
        }
        return session
    }

    override suspend fun execute(request: LoginSessionParams): Result2<UserInfo> {
        // also returns the repository result unchanged; the block only records state and updates
        // the stored config.
        return repository.fetchUserInfo(request).also {
            // Also set on failure, so tracking can tell that the platform call has returned.
            platformStatus = FlowStep.END_PLATFORM
            if (it is Result2.Success) {
                // The returned user info is updated in place; blank values keep what the server sent
                val resultUserInfo = it.data.apply {
                    this.loginType = request.socialUserInfo.loginType
                    this.tokenForBusiness = request.socialUserInfo.tokenForBusiness
                    this.loginType = request.socialUserInfo.loginType
                    // For example, a userToken of "" or "  " keeps the server's oauthen, while
                    // "abc" replaces it; email, by contrast, is copied even when it is null or
                    // blank.
                    this.oauthen = request.socialUserInfo.userToken?.takeUnless { token -> token.isBlank() } ?: this.oauthen
                    this.displayName = request.socialUserInfo.name?.takeUnless { value -> value.isBlank() } ?: this.displayName
                    this.email = request.socialUserInfo.email
                }
                this.userInfo = resultUserInfo
                // Saves the merged info through withUserInfo; this runs only on Success.
                userConfig.updateValue { userConfig2 -> userConfig2.withUserInfo(userInfo) }
            }
        }
    }

    /**
     * A start event is requested, and this use case's tracking is filed under SDK_LOGIN_FLOW.
     */
    override fun shouldTrackStart(): Boolean = true

    override fun getTrackingConfig(): SdkEvent = SdkEvent.SDK_LOGIN_FLOW

    /**
     * Reads only the fields that buildRequest and execute leave behind, not the result argument,
     * and a missing id or country code becomes an empty string.
     */
    override fun buildResultParams(result: Result2<UserInfo>): HashMap<String, Any> {
        val userInfoString = GsonHelper.toJson2(
            HashMap<String, Any>().apply {
                put("user_id", userInfo?.userId ?: "")
                // For example, a userInfo with a null socialID and a social userID of "123"
                // reports "123"; if both are null, it reports "".
                put("social_id", userInfo?.socialID ?: socialUserInfo?.userID ?: "")
                put(
                    "country_code",
                    PassManager.instance.gameConfig.blockingValue().ipInfo?.countryCode ?: ""
                )
            })
        val resultParams = HashMap<String, Any>()
        // loginType is still null if buildRequest never ran on this instance.
        resultParams.putAll(logFlowRUID.buildLoginParams(loginType, platformStatus))
        // user_info holds the three fields as one JSON string from GsonHelper.toJson2, and because
        // it is added last it wins over any login param with the same key.
        resultParams.putAll(hashMapOf("user_info" to userInfoString))
        return resultParams
    }

}
