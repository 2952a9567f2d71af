/*
 * Builds a secure-account request from the fragment type, validates it and hands it to the
 * repository, which returns a Result2<LoginResult>.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.requests.ZingSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Result2

internal class SecureAccountUseCase(private val repository: AbstractRequestUseCase) : BaseRepositoryUseCase(repository) {
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: SecureAccountUseCaseParam): GameInfoBase {
        // A null secureInput gives a null type and falls into the else branch, so it throws the
        // same PassException as an unknown type.
        val request = when(useCaseParam.secureInput?.type){
            SecureAccountFragmentType.ZING_SECURE_ACCOUNT-> ZingSecureAccountRequest( useCaseParam.gameInfo, useCaseParam.secureInput, useCaseParam.data)
            SecureAccountFragmentType.EMAIL_SECURE_ACCOUNT-> SecureLoginRequest(useCaseParam.gameInfo, useCaseParam.secureInput, useCaseParam.data)
            else->throw PassException.create( ErrorCode.CREATE_SECURE_ACCOUNT_TYPE)
        }
        val errorMsg = request.validate()
        // Any validation message that is not isNullOrTrim stops the call with SdkException before
        // the repository is reached.
        if (!errorMsg.isNullOrTrim()) {
            throw SdkException(errorMsg ?: "")
        }
        return request
    }

    override suspend fun execute(request: GameInfoBase): Result2<LoginResult> {
        return repository.execute(request)
    }
}
