/*
 * A use case that turns an InvalidateSecureAccountParam into SecureAccountParams and runs it
 * through the SecureAccountExecutor, returning its Result2 string unchanged; injectComponent
 * registers it with the DI component.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

class StringRequestUseCase2(
    private val repository: SecureAccountExecutor
) : MultiRepositoryMapUseCase(repository) {

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun fetch(request: SecureAccountParams): Result2<String> {
        return repository.execute(request)
    }

    /**
     * Fields are copied across in the order the SecureAccountParams constructor takes them.
     */
    override suspend fun toRequest(useCaseParam: InvalidateSecureAccountParam): SecureAccountParams {
        return SecureAccountParams(
            useCaseParam.gameInfo,
            useCaseParam.userInfo,
            useCaseParam.secureSessionID,
            useCaseParam.isCallFromInitSecureAccount
        )
    }
}
