/*
 * Links a guest account to an email and password. registerGuest reads the stored last user, sends
 * it with the form fields and game info to the mapping use case, and re-emits every Result on
 * results. updateEmail then marks that stored user as mapped with the new email. The back-button
 * flag is restored from saved state in initState.
 */
package vng.com.sdk.internal.core.ui.fragments.protectGuest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.MappingGuestParam
import vng.com.sdk.internal.RepositoryUseCase3
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.resources.Result
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readUserConfig
import vng.com.sdk.internal.core.helper.extensions.updateUserConfig
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

// The use case is the mapping-guest one the use-case module provides (AuthRequestUseCase as
// RepositoryUseCase3); the flat MappingGuestUseCase it named is the request executor.
class ProtectGuestViewModel @Inject constructor(
    private val mappingGuestUseCase: RepositoryUseCase3,
    private val userConfig: SecureDataStoreSerializer<UserConfig>,
    val gameInfo: GameInfo
) : UseCaseViewModel() {

    /**
     * Has no replay, so Results emitted while nothing collects results are not delivered to a
     * later collector.
     */
    private var mutableResults = MutableSharedFlow<Result<MappingGuest>>()
    val results: SharedFlow<Result<MappingGuest>> = mutableResults.asSharedFlow()

    private var allowBackButton = false

    var isAllowBackButton: Boolean
        get() = allowBackButton
        set(view) {
            allowBackButton = view
        }

    override fun initState(savedStateHandle: SavedStateHandle) {
        super.initState(savedStateHandle)
        // A missing key leaves back navigation disabled.
        allowBackButton = savedStateHandle["is_allow_back_button"] ?: false
    }

    fun registerGuest(email: String, pass: String, confirmPass: String) {
        viewModelScope.launch {
            // Reads the stored config before the request, so the request carries the user info as
            // it was at launch time.
            val info = userConfig.readUserConfig().lastUserInfo
            mappingGuestUseCase.executeAsFlow(
                MappingGuestParam(
                    email, pass, confirmPass, gameInfo, info
                )
            ).collect { mutableResults.emit(it) }
        }
    }

    /**
     * Returns whatever updateUserConfig returns. The callback gets lastUserInfo as read again from
     * the store inside the SuspendTask.
     */
    fun updateEmail(
        email: String,
        callback: (UserInfo?) -> Unit
    ) = userConfig.updateUserConfig({
        this.apply {
            // If no last user is stored, nothing is changed and the callback receives null.
            lastUserInfo?.map = true
            lastUserInfo?.email = email
        }
    }, SuspendTask(suspendCallback = {
        callback(userConfig.readUserConfig().lastUserInfo)
    }))
}
