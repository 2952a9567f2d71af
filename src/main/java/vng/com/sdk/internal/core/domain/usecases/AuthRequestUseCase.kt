/*
 * Validates an email-and-password mapping request for a signed-in user, packs it with the stored
 * game config into a LoginWithEmailUseCase request, and passes that request to the repository's
 * fetchMappingGuest. The email is checked first, then the password, then the confirmation. The
 * login check runs only after all three pass. gameConfig is lateinit and only set by
 * injectComponent, so injection must happen before buildRequest reads it.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.R
import vng.com.sdk.internal.LoginWithEmailUseCase
import vng.com.sdk.internal.MappingGuestParam
import vng.com.sdk.internal.MappingGuestUseCase2
import vng.com.sdk.internal.RepositoryUseCase3
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue
import vng.com.sdk.internal.core.helper.extensions.formatMessage
import vng.com.sdk.internal.core.helper.extensions.validateConfirmPassword
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.extensions.validatePassword

internal class AuthRequestUseCase(
    private val repository: MappingGuestUseCase2
) : RepositoryUseCase3(repository) {

    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    override suspend fun buildRequest(useCaseParam: MappingGuestParam): LoginWithEmailUseCase {
        // the first non-blank validation error is reported
        val errorMsg = useCaseParam.email.validateEmail()
            .takeUnless { it.isNullOrBlank() }
            ?: useCaseParam.pass.validatePassword()
                .takeUnless { it.isNullOrBlank() }
            ?: useCaseParam.confirmPass.validateConfirmPassword(useCaseParam.pass)
        // The confirm-password result is the last fallback and has no takeUnless filter, so a
        // blank string from it must still count as passing here.
        if (errorMsg != null && errorMsg.isNotBlank())
            throw SdkException(errorMsg)

        // Because this check comes after validation, a signed-out user with a bad email gets the
        // validation error, not the login message.
        val userInfo = useCaseParam.userInfo
            ?: throw SdkException(formatMessage(R.string.needLoginToUseFeatureMessage))

        return LoginWithEmailUseCase(
            email = useCaseParam.email,
            pass = useCaseParam.pass,
            gameInfo = useCaseParam.gameInfo,
            userInfo = userInfo,
            gameConfig = gameConfig.awaitValue()
        )
    }

    /**
     * Adds no checks or mapping of its own; the repository's result is returned as is.
     */
    override suspend fun execute(request: LoginWithEmailUseCase) = repository.fetchMappingGuest(request)


    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

}
