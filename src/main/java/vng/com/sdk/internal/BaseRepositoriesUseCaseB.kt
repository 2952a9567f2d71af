/*
 * Adapter base for the extra-info update, in which buildRequest only delegates to
 * validateAndBuild.
 */
package vng.com.sdk.internal

/**
 * The extra-registration-info use case's base ([UpdateExtInfoUseCase] with its build hook under
 * the name RegisterInfoUseCase gives it): [validateAndBuild] checks the fields the user filled in
 * and builds the signed update request.
 */
abstract class BaseRepositoriesUseCaseB(vararg repositories: LifecycleAware) :
    UpdateExtInfoUseCase(*repositories) {

    /** Checks the input; throws SdkException with the first message, else builds the request. */
    @Throws(SdkException::class)
    abstract suspend fun validateAndBuild(useCaseParam: UpdateExtInfoUseCaseParam): GameRequestParams

    /**
     * An SdkException from validateAndBuild propagates out of buildRequest unchanged.
     */
    override suspend fun buildRequest(useCaseParam: UpdateExtInfoUseCaseParam): GameRequestParams =
        validateAndBuild(useCaseParam)
}
