/*
 * Validates the email locally and, only when it passes, runs the forgot-password use case in the
 * view-model scope. Every result the use case emits is relayed onto one shared flow that the
 * fragment observes. A format error goes onto the same flow as ErrorValidation, so the screen
 * handles both paths alike.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.internal.ForgotPasswordUseCase3
import vng.com.sdk.internal.ForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * Asks the server to send a password reset to an email account's address: an empty or malformed
 * email is refused without a request; the server's answer (or failure) comes on [results].
 */
internal class EmailForgotPasswordViewModel @Inject constructor(
    private val forgotPasswordUseCase: ForgotPasswordUseCase3,
    private val gameInfo: GameInfo
) : UseCaseViewModel(forgotPasswordUseCase) {

    /**
     * There is no replay, so a result emitted while nothing collects is lost. The 8 extra slots
     * let emissions proceed while a collector is slow.
     */
    private val mutableResults = MutableSharedFlow<Result2<ForgotPassword>>(extraBufferCapacity = 8)
    val results: SharedFlow<Result2<ForgotPassword>> = mutableResults.asSharedFlow()

    fun sendResetEmail(email: String) {
        // A non-null value is the error message to show.
        val error = email.validateEmail()
        if (error != null) {
            // The click handler runs outside a coroutine, so tryEmit is used. Its false return,
            // meaning the buffer is full, is not checked.
            mutableResults.tryEmit(Result2.ErrorValidation("", error))
            return
        }
        viewModelScope.launch {
            // emit suspends when the buffer is full, which slows the use case rather than dropping
            // results. Each submit starts a new collection, and earlier ones keep running until
            // done or until the view model is cleared.
            forgotPasswordUseCase.executeAsFlow(ForgotPasswordUseCaseParam(gameInfo, email)).collect { mutableResults.emit(it) }
        }
    }
}
