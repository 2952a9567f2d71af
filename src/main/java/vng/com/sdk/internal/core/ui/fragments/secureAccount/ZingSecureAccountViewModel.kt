/*
 * submit reads the stored user config and, for its last user, builds a request from the session
 * ID, the typed credentials and the ZING_SECURE_ACCOUNT type. It then forwards every state the use
 * case emits into results. secureInfo is filled from saved state in initState, which is how the
 * session opened by the secure-account screen reaches this one.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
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
import vng.com.sdk.internal.core.helper.extensions.emitTo
import vng.com.sdk.internal.core.helper.extensions.runWithConfig
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * Submits account-securing credentials for the last logged-in user and exposes each resulting
 * login state through results.
 */
internal class ZingSecureAccountViewModel @Inject constructor(
    private val userConfig: SecureDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo,
    private val secureAccountUseCase: BaseRepositoryUseCase
) : UseCaseViewModel() {
    /**
     * Public and writable. The screen reads its secureSessionId when submitting and gets null
     * until initState has run.
     */
    var secureInfo: SecureInfo? = null

    override fun initState(savedStateHandle: SavedStateHandle) {
        super.initState(savedStateHandle)
        // Null when the screen was opened without "secure_channels" in its saved state; callers
        // must handle a missing value.
        secureInfo = savedStateHandle.get<SecureInfo>("secure_channels")
    }

    /**
     * Each call launches its own collection in viewModelScope, so two quick taps send two
     * requests, and both sequences of states arrive on results.
     */
    fun submit(secureSessionID: String, userName: String, password: String) {
        // Runs only when a last logged-in user is stored in the config
        userConfig.runWithConfig(SuspendTask(viewModelScope, {
            // A config without a last user makes this a no-op: nothing is emitted to results and
            // the caller gets no error.
            it.lastUserInfo?.let { info ->
                // The flow form of the use case (execute takes the built request); the parameter's
                // fields are named since its order is secureInput, gameInfo, data.
                secureAccountUseCase.executeAsFlow(
                    SecureAccountUseCaseParam(
                        gameInfo = gameInfo,
                        data = info,
                        secureInput = SecureInput(
                            secureSessionID,
                            userName,
                            password,
                            SecureAccountFragmentType.ZING_SECURE_ACCOUNT
                        )
                    )
                ).onEach { resource ->
                    mutableResults.emitTo(resource)
                }.launchIn(viewModelScope)
            }
        }))
    }

    /**
     * The flow has no replay, so a result emitted before the screen starts collecting is dropped
     * rather than redelivered.
     */
    private val mutableResults = MutableSharedFlow<Result2<LoginResult>>()
    /**
     * Read-only view of mutableResults for the screen. Property initializers run at construction,
     * so it already exists before any submit can emit into it.
     */
    val results = mutableResults.asSharedFlow()
}
