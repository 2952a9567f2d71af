/*
 * Checks a forgot-password email and sends the request to the repository. buildRequest reads the
 * stored game config, builds an EmailLoginData from it and the caller's game info and email, and
 * throws SdkException if getValidEmail returns a non-blank message. execute passes the built
 * request to forgotPassword. gameConfig is filled by injectComponent, so that call must come
 * first.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.EmailLoginData
import vng.com.sdk.internal.ForgotPasswordUseCase2
import vng.com.sdk.internal.ForgotPasswordUseCase3
import vng.com.sdk.internal.ForgotPasswordUseCaseParam
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue

class ForgotPasswordUseCase(
    private val repository: ForgotPasswordUseCase2,
) : ForgotPasswordUseCase3(repository) {

    /**
     * Declared lateinit, so reading it before injectComponent has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: ForgotPasswordUseCaseParam): EmailLoginData {
        return EmailLoginData(
            gameInfo = useCaseParam.gameInfo,
            gameConfig = gameConfig.awaitValue(),
            email = useCaseParam.email
        ).also {
            // A non-blank validateEmail message means the email failed validation; throwing here
            // stops the flow before the repository is called.
            val errMessage = it.getValidEmail()
            if (!errMessage.isNullOrBlank()) {
                throw SdkException(errMessage)
            }
        }
    }

    /**
     * Nothing is mapped or recorded here, so a failure reaches the caller as the Result2 the
     * repository returns.
     */
    override suspend fun execute(request: EmailLoginData): Result2<ForgotPassword> {
        return repository.forgotPassword(request)
    }


}
