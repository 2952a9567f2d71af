/*
 * Runs a login screen's session flow so that both login and completeLogin pass through
 * runLoginSuccess before the user is emitted. A collector of loginState therefore sees Success
 * only after the after-login use case has finished or failed. Every state goes through one shared
 * flow with no replay. A value emitted while nobody collects is dropped, unless it goes through
 * emitState, which waits for a collector.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.CreateUserFromSocialParam
import vng.com.sdk.internal.LoginSuccessUseCaseParam
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.UserInfoUseCase2
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.logException
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * View model of a login screen: turns what the user typed (or what a social provider returned)
 * into an SDK session through the login use case (create-user-from-social), runs the after-login
 * bookkeeping ([loginSuccessUseCase]: session time, stored user, tracking, login log) and reports
 * each step on [loginState]: Loading, then Success with the user, or the error the server (or the
 * input check) gave.
 */
internal abstract class LoginViewModel(
    private val loginUseCase: UserInfoUseCase2
) : UseCaseViewModel(loginUseCase) {

    /**
     * The after-login bookkeeping run once a session exists; null for a screen that hands its
     * session on to the screen that runs it.
     */
    abstract val loginSuccessUseCase: SendLogUseCase?

    /** The login type this screen logs in with. */
    abstract val provider: LoginType

    /**
     * With no replay, a late collector never sees earlier states. The extra buffer of 8 lets emit
     * and tryEmit go through without suspending while a collector is slow, so Loading followed
     * quickly by Success does not block the producer. tryEmit in refuse returns false only when
     * all 8 slots are held by a slower collector.
     */
    private val mutableLoginState = MutableSharedFlow<Result2<UserInfo>>(extraBufferCapacity = 8)

    /** Loading, then Success(user) or an error with the message to show. */
    val loginState: SharedFlow<Result2<UserInfo>> = mutableLoginState.asSharedFlow()

    /**
     * Creates (or finds) the SDK user for [socialUserInfo]; on success the bookkeeping runs before
     * the user is reported.
     */
    fun login(gameInfo: GameInfo, socialUserInfo: SocialUserInfo) {
        viewModelScope.launch {
            // Every result of the use case (Loading, errors, Success) is forwarded in order.
            // Because collect runs the block to its end before taking the next value, the next
            // result waits until the bookkeeping and the emit below are done.
            loginUseCase.executeAsFlow(CreateUserFromSocialParam(gameInfo, socialUserInfo)).collect { result ->
                if (result is Result2.Success) {
                    // Bookkeeping runs first, so Success reaches loginState only after the session
                    // time, the stored user and the log have been handled.
                    runLoginSuccess(result.data)
                }
                mutableLoginState.emit(result)
            }
        }
    }

    /** Reports a session made elsewhere (a provider or another use case) as this screen's login. */
    fun completeLogin(userInfo: UserInfo) {
        viewModelScope.launch {
            // Same order as login: Loading first, then the bookkeeping, then Success.
            mutableLoginState.emit(Result2.Loading)
            runLoginSuccess(userInfo)
            mutableLoginState.emit(Result2.Success(1, null, userInfo))
        }
    }

    /** Refuses the input with [message], without any request. */
    fun refuse(message: String) {
        // tryEmit lets this non-suspending function emit. With the buffer of 8 it does not wait
        // for a collector.
        mutableLoginState.tryEmit(Result2.ErrorValidation("", message))
    }

    /**
     * Suspends until at least one collector subscribes, then emits. If no one ever collects, the
     * caller's coroutine stays parked.
     */
    protected suspend fun emitState(result: Result2<UserInfo>) {
        // A provider's screen may still cover the login screen: the state waits for its collector.
        mutableLoginState.subscriptionCount.first { it > 0 }
        mutableLoginState.emit(result)
    }

    /**
     * The bookkeeping's own failure (its log server unreachable) does not undo the login: it is
     * logged and the user is still handed on.
     */
    protected suspend fun runLoginSuccess(userInfo: UserInfo) {
        try {
            // A null loginSuccessUseCase skips the call entirely. The empty collect block only
            // drives the flow to its end, so every step of the bookkeeping runs.
            loginSuccessUseCase?.executeAsFlow(LoginSuccessUseCaseParam(userInfo))?.collect { }
        } catch (e: Exception) {
            e.logException()
        }
    }
}
