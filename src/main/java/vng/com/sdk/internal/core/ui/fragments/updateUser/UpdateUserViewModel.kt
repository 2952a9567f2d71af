/*
 * Reads the user from the saved-state arguments in initState, derives the sorted field list from
 * it on every access, and on submit merges the typed texts into copies of those fields before
 * running the use case. Each value the use case emits is written into a state flow that the screen
 * observes, starting from Idle.
 */
package vng.com.sdk.internal.core.ui.fragments.updateUser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.BaseRepositoriesUseCaseB
import vng.com.sdk.internal.UpdateExtInfo
import vng.com.sdk.internal.UpdateExtInfoUseCaseParam
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * View model of the update-user screen: the extra registration fields the server asks of the
 * signed-in user (the user's register_ext_info, from the screen's arguments under "user_info"),
 * sent with what the player typed through the register-info use case, which checks every field
 * before the request (required, email, id, phone, name, address, dates).
 */
open class UpdateUserViewModel @Inject constructor(
    private val updateUserUseCase: BaseRepositoriesUseCaseB,
    private val gameInfo: GameInfo
) : UseCaseViewModel() {

    /**
     * Null until initState finds a UserInfo under USER_INFO; while null the field list is empty
     * and submit sends no fields.
     */
    var userInfo: UserInfo? = null
        private set

    /** The fields to fill, in the server's order (index). */
    val fields: List<RegisterExtInfo>
        get() = userInfo?.registerExtInfoList.orEmpty().sortedBy { it.index }

    /**
     * A state flow keeps only the latest result, so a screen that subscribes late still sees the
     * outcome of the last submit.
     */
    private val resultState = MutableStateFlow<Result2<UpdateExtInfo>>(Result2.Idle)
    val results: StateFlow<Result2<UpdateExtInfo>> = resultState.asStateFlow()

    override fun initState(savedStateHandle: SavedStateHandle) {
        super.initState(savedStateHandle)
        userInfo = savedStateHandle.get<UserInfo>(USER_INFO)
    }

    /** Sends [values] (field index to typed text) for the fields; a validation failure comes back as a result. */
    fun submit(values: Map<Int, String>) {
        // Copies are sent and the user's own list is untouched; with fields 1 and 2 and values
        // {1="abc"}, field 1 goes as "abc" and field 2 keeps its stored value.
        val filled = fields.map { it.copy(value = values[it.index] ?: it.value) }
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it stops when the view model is cleared.
            updateUserUseCase.executeAsFlow(UpdateExtInfoUseCaseParam(filled, gameInfo, userInfo))
                .collect { resultState.value = it }
        }
    }

    companion object {
        /** The argument that carries the user whose fields are asked. */
        const val USER_INFO = "user_info"
    }
}
