/*
 * Builds a PurchaseVerifyRequest from the reward registration parameter's reward info, purchase
 * and game info, then hands it to the repository's fetchToken for a String result.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class RepositoryUseCaseImpl(
    private val repository: AuthRequestHandler
): AuthTokenUseCase(repository) {
    override fun injectComponent(component: UseCaseComponent) {
        // Lets the component fill this instance's injected members.
        component.inject(this)
    }

    override suspend fun toRequest(useCaseParam: RewardRegistrationUseCaseParam): PurchaseVerifyRequest {
        return PurchaseVerifyRequest(
            rewardInfo = useCaseParam.rewardInfo,
            purchase = useCaseParam.purchase,
            gameInfo = useCaseParam.gameInfo
        )
    }

    override suspend fun execute(request: PurchaseVerifyRequest): Result2<String> {
        return repository.fetchToken(request)
    }
}
