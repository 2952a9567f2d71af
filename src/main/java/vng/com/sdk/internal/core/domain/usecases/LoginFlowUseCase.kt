/*
 * Runs a login flow that fetches user info for a social login and reports tracking parameters
 * about it. buildRequest captures the login type and user info and resets the step, execute
 * fetches the user and on success stores it in the user config, and buildResultParams reads that
 * shared state back. The fields carry data between these calls, so they are only meaningful when
 * buildRequest runs before execute and buildResultParams.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.BaseRepositoryUseCase2
import vng.com.sdk.internal.GameSessionParams
import vng.com.sdk.internal.UpdateUserFromSocialParam
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.SdkConstants.FlowStep
import vng.com.sdk.internal.SdkConstants.SdkEvent
import vng.com.sdk.internal.UserInfoRequestHandler
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readData
import vng.com.sdk.internal.core.helper.extensions.readDataBlocking
import vng.com.sdk.internal.core.helper.extensions.updateData

internal class LoginFlowUseCase(private val repository: UserInfoRequestHandler) :
    BaseRepositoryUseCase2(repository) {

    private var loginType: LoginType? = null

    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    @Inject
    lateinit var userConfig: SecureDataStoreSerializer<UserConfig>

    private var userInfo: UserInfo? = null

    /**
     * Reset to START_PLATFORM by each buildRequest and moved to END_PLATFORM once the fetch
     * returns, so the reported step shows whether the fetch completed.
     */
    private var flowStep: FlowStep = FlowStep.START_PLATFORM

    override fun shouldTrackStart(): Boolean = true

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override fun getTrackingConfig(): SdkEvent = SdkEvent.SDK_LOGIN_FLOW

    override suspend fun buildRequest(useCaseParam: UpdateUserFromSocialParam): GameSessionParams {
        flowStep = FlowStep.START_PLATFORM
        loginType = useCaseParam.userInfo.loginType
        userInfo = useCaseParam.userInfo
        // gameConfig is lateinit, so injectComponent must have run before this point or the read
        // throws.
        return GameSessionParams(useCaseParam.gameInfo,gameConfig.readData(),useCaseParam.userInfo)
    }

    override suspend fun execute(request: GameSessionParams): Result2<UserInfo> {
        val result = repository.fetchUserInfo(request)
        // Set after the fetch whether it succeeded or failed.
        flowStep = FlowStep.END_PLATFORM

        if (result is Result2.Success) {
            result.data.apply {
                // Fall back to the requested login type when the server did not report one
                if (loginType == LoginType.UNKNOWN)
                    loginType = request.getLoginType()
                copy(request.userInfo)
            }
            // On failure this keeps the requested user info set in buildRequest, so the reported
            // IDs still come from the request.
            userInfo = result.data

            // The user config is updated only on success.
            userConfig.updateData {
                withUserInfo(userInfo)
            }
        }
        return result
    }

    override fun buildResultParams(result: Result2<UserInfo>): HashMap<String, Any> {
        val userInfoParams = hashMapOf(
            "user_id" to (userInfo?.userId ?: ""),
            "social_id" to (userInfo?.socialID ?: ""),
            "country_code" to (PassManager.instance.gameConfig.run {
                // This blocks the calling thread and reads PassManager's game config rather than
                // the injected one.
                readDataBlocking().ipInfo?.countryCode ?: ""
            }))

        // The result holds "step", the login parameters, and "user_info" as a JSON string of the
        // three ID fields.
        return hashMapOf<String, Any>("step" to flowStep.value).apply {
            putAll(logFlowRUID.buildLoginParams(loginType, flowStep))
            putAll(hashMapOf("user_info" to GsonHelper.toJson2(userInfoParams)))
        }
    }

}
