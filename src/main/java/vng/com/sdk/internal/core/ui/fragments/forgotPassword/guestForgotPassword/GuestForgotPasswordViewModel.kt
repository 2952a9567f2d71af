/*
 * Checks the typed email locally and, only when it passes, runs the guest forgot-password use case
 * in the view-model scope. Each emitted result is forwarded to a shared flow. A format error goes
 * onto the same flow as ErrorValidation, so the fragment handles it like a server failure.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.internal.BaseForgotPasswordUseCase
import vng.com.sdk.internal.GuestForgotPasswordParam
import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * A guest who protected the guest account with an email gets its recovery sent there: an empty or
 * malformed email is refused without a request; the server's answer (or failure) comes on
 * [results].
 */
internal class GuestForgotPasswordViewModel @Inject constructor(
    private val guestForgotPasswordUseCase: BaseForgotPasswordUseCase,
    private val gameInfo: GameInfo
) : UseCaseViewModel(guestForgotPasswordUseCase) {

    /**
     * With replay 0, results emitted before the fragment collects are lost. The 8 extra slots let
     * emissions proceed without waiting on a slow collector.
     */
    private val mutableResults = MutableSharedFlow<Result2<ForgotPassword>>(extraBufferCapacity = 8)
    val results: SharedFlow<Result2<ForgotPassword>> = mutableResults.asSharedFlow()

    fun sendRecoveryEmail(email: String) {
        val error = email.validateEmail()
        if (error != null) {
            // Called from the click, outside any coroutine, so tryEmit is used. Its false return
            // when the buffer is full is not checked.
            mutableResults.tryEmit(Result2.ErrorValidation("", error))
            return
        }
        viewModelScope.launch {
            // Whatever the use case emits is forwarded in order. Each call starts its own
            // collection in viewModelScope, which is cancelled when the view model is cleared.
            guestForgotPasswordUseCase.executeAsFlow(GuestForgotPasswordParam(gameInfo, email)).collect { mutableResults.emit(it) }
        }
    }
}
