/*
 * Recovers a guest account from an email and password. recoverAccount runs the recovery use case
 * in viewModelScope and re-emits each Result on results. Once the UI has a recovered UserInfo,
 * applyUserInfo stores it in the user config and then invokes the callback.
 */
package vng.com.sdk.internal.core.ui.fragments.recoveryGuest

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.GuestRecoveryParam
import vng.com.sdk.internal.RecoveryGuestUseCase3
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.resources.Result
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.updateUserConfig
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

// The use case is the guest-recovery one the use-case module provides (core RecoveryGuestUseCase
// as RecoveryGuestUseCase3); the flat RecoveryGuestUseCase it named is the request executor.
internal class RecoveryGuestViewModel @Inject constructor(
    private val recoveryGuestUseCase: RecoveryGuestUseCase3,
    val gameInfo: GameInfo,
    private val userConfig: SecureDataStoreSerializer<UserConfig>
) : UseCaseViewModel() {
    /**
     * Has no replay, so emissions made before the UI starts collecting results are not kept.
     */
    private val mutableResults = MutableSharedFlow<Result<RecoveryGuest>>()
    val results: SharedFlow<Result<RecoveryGuest>> = mutableResults.asSharedFlow()

    fun recoverAccount(email: String, password: String) {
        viewModelScope.launch {
            // GuestRecoveryParam takes gameInfo first, then email and password, in that order.
            recoveryGuestUseCase.executeAsFlow(GuestRecoveryParam(gameInfo, email, password))
                .collect { mutableResults.emit(it) }
        }
    }

    fun applyUserInfo(userInfo: UserInfo, callback: () -> Unit) =
        userConfig.updateUserConfig({
            // Stores the user under its own loginType, so the entry written depends on how the
            // recovered account logged in.
            setUserInfo(userInfo.loginType, userInfo)
        }, SuspendTask(suspendCallback = {
            callback()
        }))

}
