/*
 * Holds the state of the secure-account linking screen and runs the email linking request.
 * initState restores secureInfo from saved state, and the fragment reads the session id from it.
 * submitSecureAccount reads the stored user config. If that config has last user info, it builds a
 * SecureAccountUseCaseParam with the email type, runs the use case as a flow in viewModelScope and
 * forwards every result into the shared results flow that the fragment collects.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.BaseRepositoryUseCase
import vng.com.sdk.internal.LoginResult
import vng.com.sdk.internal.SecureAccountFragmentType
import vng.com.sdk.internal.SecureAccountUseCaseParam
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emitValue
import vng.com.sdk.internal.core.helper.extensions.launchTask
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

internal class SecureAccountViewModel @Inject constructor(
    private val userConfig: SecureDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo,
    private val secureAccountUseCase: BaseRepositoryUseCase,
) : UseCaseViewModel() {

    var secureInfo: SecureInfo? = null

    /**
     * With the default settings there is no replay buffer, so results emitted while nobody
     * collects are dropped; the fragment has to be collecting before it submits.
     */
    private val resultFlow = MutableSharedFlow<Result2<LoginResult>>()
    val results = resultFlow.asSharedFlow()

    override fun initState(savedStateHandle: SavedStateHandle) {
        super.initState(savedStateHandle)
        // Stays null when the saved state has no "secure_channels" entry.
        secureInfo = savedStateHandle["secure_channels"]
    }


    fun submitSecureAccount(
        secureSessionID: String,
        userName: String,
        password: String,
        confirmPassword: String,
    ) {
        userConfig.launchTask(SuspendTask(block = { config ->

            var job: Job? = null
            config.lastUserInfo?.let { lastUserInfo ->
                job = secureAccountUseCase.executeAsFlow(
                    SecureAccountUseCaseParam(
                        gameInfo = gameInfo,
                        data = lastUserInfo,
                        secureInput = SecureInput(
                            secureSessionID = secureSessionID,
                            userName = userName,
                            password = password,
                            type = SecureAccountFragmentType.EMAIL_SECURE_ACCOUNT,
                            confirmPassword = confirmPassword
                        )
                    )
                ).onEach {
                    // Each loading, success or error result from the use case is passed on in the
                    // order it arrives, and collection stops when viewModelScope is cancelled.
                    resultFlow.emitValue(it)
                }.launchIn(viewModelScope)
            }
            job

        }))
    }
}
