/*
 * Adapter base: buildRequest only delegates to the abstract toRequest, so subclasses build the
 * purchase-verify request under that name.
 */
package vng.com.sdk.internal

/**
 * The reward-registration use case's base ([StringUseCase] with its build hook under the name
 * RepositoryUseCaseImpl gives it): [toRequest] builds the signed purchase-verify request.
 */
internal abstract class AuthTokenUseCase(vararg repositories: LifecycleAware) : StringUseCase(*repositories) {

    abstract suspend fun toRequest(useCaseParam: RewardRegistrationUseCaseParam): PurchaseVerifyRequest

    /**
     * Any exception from toRequest propagates unchanged out of buildRequest.
     */
    override suspend fun buildRequest(useCaseParam: RewardRegistrationUseCaseParam): PurchaseVerifyRequest =
        toRequest(useCaseParam)
}
