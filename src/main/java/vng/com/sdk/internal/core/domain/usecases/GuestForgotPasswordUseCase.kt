/*
 * Handles a guest's forgot-password request. buildRequest waits for the stored game config and
 * bundles it with the param's game info and email. It throws SdkException when the email check
 * gives a message. Only a request that passes reaches execute, which asks the repository. The
 * gameConfig field is filled through injectComponent, so injection has to happen before
 * buildRequest runs.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.GuestForgotPasswordRequest
import vng.com.sdk.internal.ForgotPasswordUseCase4
import vng.com.sdk.internal.GuestForgotPasswordParam
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.BaseForgotPasswordUseCase
import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue
import vng.com.sdk.internal.core.helper.extensions.validateEmail

/**
 * The repository is passed both to the base class and kept here, because submit calls
 * fetchForgotPassword on it directly.
 */
internal class GuestForgotPasswordUseCase(private val repository: ForgotPasswordUseCase4) :
    BaseForgotPasswordUseCase(
        repository
    ) {

    /**
     * Field-injected, so it is unset right after construction; reading it before injectComponent
     * has run throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    /**
     * Fills gameConfig from the use-case component.
     */
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: GuestForgotPasswordParam): GuestForgotPasswordRequest {
        val gameInfo = useCaseParam.gameInfo
        // Suspends until the stored game config has been read, so the request is never built from
        // a missing config.
        val config = gameConfig.awaitValue()
        val email = useCaseParam.email
        // The request bundles game info, config and the email from the parameter, in that order.
        val request = GuestForgotPasswordRequest(gameInfo, config, email)
        // The email's check message (null for a valid email) stops the request.
        val emailError = request.getEmail().validateEmail()
        // A blank message counts as valid as well as null, so only a non-blank text stops the
        // request.
        if (!emailError.isNullOrBlank()) {
            // The check's own message becomes the exception message, so the text the email
            // validator gives is what the caller sees.
            throw SdkException(message = emailError)
        }
        return request
    }

    override suspend fun execute(request: GuestForgotPasswordRequest): Result2<ForgotPassword> {
        // Whatever Result2 the repository returns is passed through unchanged.
        return repository.fetchForgotPassword(request)
    }
}
