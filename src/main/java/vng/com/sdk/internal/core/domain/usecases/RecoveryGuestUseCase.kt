/*
 * Validates a guest-recovery email and password, then sends them with the stored game config to
 * the repository's recoverGuest call. buildRequest turns a GuestRecoveryParam into
 * EmailPasswordLoginData, and execute forwards that data to the repository and returns its Result2
 * unchanged.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.EmailPasswordLoginData
import vng.com.sdk.internal.GuestRecoveryParam
import vng.com.sdk.internal.RecoveryGuestUseCase2
import vng.com.sdk.internal.RecoveryGuestUseCase3
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emailError
import vng.com.sdk.internal.core.helper.extensions.passwordError
import vng.com.sdk.internal.core.helper.extensions.readData

internal class RecoveryGuestUseCase(private val repository: RecoveryGuestUseCase2) :
    RecoveryGuestUseCase3(repository) {

    /**
     * Set by injectComponent and read in buildRequest, so building a request before injection
     * throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun execute(request: EmailPasswordLoginData): Result2<RecoveryGuest> {
        return repository.recoverGuest(request)
    }

    override suspend fun buildRequest(useCaseParam: GuestRecoveryParam): EmailPasswordLoginData {
        // A null or whitespace-only message counts as valid, and any other text is thrown as
        // SdkException. The password is therefore checked only after the email passes.
        val emailError = emailError(useCaseParam.email)
        if (emailError != null && emailError.trim().isNotEmpty()) {
            throw SdkException(emailError)
        }

        val passwordError = passwordError(useCaseParam.pass)
        if (passwordError != null && passwordError.trim().isNotEmpty()) {
            throw SdkException(passwordError)
        }

        // The stored config is read only after both checks pass.
        return EmailPasswordLoginData(
            useCaseParam.gameInfo,
            useCaseParam.email,
            useCaseParam.pass,
            gameConfig.readData()
        )
    }
}
