/*
 * Records a successful login in the stored user config, starts tracking and login logging in the
 * background, and reports whether the user has register extension info. execute stamps the session
 * time and store, passes any stored info for the same login type to userInfo.copy, writes the
 * config back, and counts guest logins. Tracking and the login log each run as a flow on IO inside
 * retryWithDelay with a policy that accepts every failure. Each flow is launched in its own new
 * scope, so execute returns without waiting for either. The config update happens before the log
 * flow is launched, and that flow rereads lastUserInfo from the stored config.
 */
package vng.com.sdk.internal.core.domain.usecases

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.MainCoroutineDispatcher
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.LoginSuccessUseCaseParam
import vng.com.sdk.internal.MultiRepositoryCheckUseCase
import vng.com.sdk.internal.SendLogParam
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.SubmitTrackingParam
import vng.com.sdk.internal.TrackingEventParams
import vng.com.sdk.internal.TrackingUseCase
import vng.com.sdk.internal.UseCaseParam
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.deviceStore
import vng.com.sdk.internal.core.helper.extensions.getActivityName
import vng.com.sdk.internal.core.helper.extensions.readValue
import vng.com.sdk.internal.core.helper.extensions.reportError
import vng.com.sdk.internal.core.helper.extensions.retryWithDelay
import vng.com.sdk.internal.core.helper.extensions.updateValue

internal class LoginUseCase2(
    private val gameInfo: GameInfo,
    private val userConfig: SecureDataStoreSerializer<UserConfig>,
    private val submitTrackingUseCase: TrackingUseCase,
    private val sendLogUseCase: MultiRepositoryCheckUseCase,
    private val activityProvider: ActivityProvider,
    private val gameConfig: SecureDataStoreSerializer<GameConfig>
) : SendLogUseCase() {

    /**
     * Each background launch in execute builds its scope from this Main dispatcher, while the
     * flows themselves switch to IO through flowOn.
     */
    override val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    /**
     * Binds both child use cases to this same lifecycle, along with this use case.
     */
    override fun bindLifecycle(lifecycle: Lifecycle) {
        super.bindLifecycle(lifecycle)
        submitTrackingUseCase.bindLifecycle(lifecycle)
        sendLogUseCase.bindLifecycle(lifecycle)
    }

    override suspend fun buildRequest(param: LoginSuccessUseCaseParam): LoginSuccessUseCaseParam {
        return prepareParam(param)
    }

    // The parameter is passed on unchanged.
    suspend fun prepareParam(useCaseParam: LoginSuccessUseCaseParam): LoginSuccessUseCaseParam = useCaseParam

    override suspend fun execute(useCaseParam: LoginSuccessUseCaseParam): Result2<Boolean> {
        val userInfo = useCaseParam.userInfo
        // The session timestamp is in milliseconds since the epoch.
        userInfo.lastUpdateSession = System.currentTimeMillis()
        userInfo.store = deviceStore

        val newUserConfig = readValue(userConfig)
        val userInfoOld = newUserConfig.getUserInfoFor(userInfo.loginType)

        // Only runs when the config already holds info for this login type, so a first login of
        // that type skips the merge.
        userInfoOld?.let { userInfo.copy(userInfoOld) }
        newUserConfig.setUserInfo(userInfo.loginType, userInfo)
        // Each guest login counts (the quick guest button, the protect-account offer).
        if (userInfo.loginType == LoginType.GUEST) newUserConfig.setGuestLoginCount(newUserConfig.getGuestLoginCount() + 1)

        // The whole modified config replaces the stored value in one update, guest count included.
        userConfig.updateValue { newUserConfig }

        // CoroutineScope(dispatcher) creates a scope with its own Job and no parent, so the
        // caller's scope does not cancel this work.
        createTrackingFlow(userInfo).launchIn(CoroutineScope(dispatcher))

        // data is true only when registerExtInfoList is non-null and non-empty. A null list or an
        // empty list both give false.
        val success = Result2.Success(
            code = 1,
            message = "",
            data = userInfo.registerExtInfoList?.isNotEmpty() == true
        )

        // This call always passes isNewUser true and isServerAuthCodeRequired false, with no token
        // or scopes.
        sendLogLogin(true, isServerAuthCodeRequired = false).launchIn(CoroutineScope(dispatcher))

        return success
    }

    /**
     * When retries end in an exception, catch only logs and reports it and emits nothing, so the
     * launched collection simply completes.
     */
    private suspend fun createTrackingFlow(userInfo: UserInfo): Flow<Result2<String>> = flow {
        val result = retryWithDelay(policy = { true }) {
            submitTrackingUseCase.executeAsFlow(SubmitTrackingParam(userInfo, gameInfo)).last()
        }
        emit(result)
    }.catch { cause ->
        Logger.d(message = "Failed to submit tracking: ${cause.message}")
        cause.reportError()
    }.flowOn(Dispatchers.IO)

    override suspend fun sendLogLogin(
        isNewUser: Boolean,
        fbAccessToken: String?,
        nameScopes: String?,
        isServerAuthCodeRequired: Boolean?
    ): Flow<Result2<String>> = flow {
        val result = retryWithDelay(policy = { true }) {
            // The config is read inside the retry block, so each attempt builds its params from
            // the current stored user info and game config.
            val userInfo = readValue(userConfig).lastUserInfo
            // If there is no current activity, activityName is null.
            val activityName = activityProvider.getActivity()?.getActivityName()

            val gameConfig = readValue(gameConfig)
            val trackingEventParams = TrackingEventParams(
                userInfo, gameInfo, fbAccessToken, nameScopes,
                activityName, isServerAuthCodeRequired, isNewUser, gameConfig
            )
            sendLogUseCase.executeAsFlow(SendLogParam(trackingEventParams)).last()
        }
        emit(result)
    }.catch { cause ->
        Logger.d(message = "Failed to send log2: ${cause.message}")
        cause.reportError()
        // Any failure, whatever its cause, becomes one network-error result, so collectors see an
        // error value instead of an exception.
        emit(Result2.Error(code = ErrorCode.NETWORK_ERROR_CODE.errorCode.toString(), error = ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Network))))
    }.flowOn(Dispatchers.IO)
}
