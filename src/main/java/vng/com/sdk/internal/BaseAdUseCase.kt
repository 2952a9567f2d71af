/*
 * Adapter from the generic UseCase onto ad-specific names. injectComponent forwards to inject,
 * buildRequest forwards to validateRequest, and execute stays abstract, so every ad use case
 * implements all three.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.domain.usecases.UseCase

/**
 * Base of the ad use cases (IronSource): the caller wraps one request task in a [RequestParam];
 * [validateRequest] checks it and hands the task on, [execute] runs it and answers with an
 * [AdState]. The hooks of [UseCase] map onto these names.
 */
abstract class BaseAdUseCase<T : BaseRequestTask>(vararg repositories: LifecycleAware) :
    UseCase<AdState, HashMap<String, Any>, T, RequestParam<T>>(*repositories) {

    /**
     * Subclasses inject themselves with the component here; injectComponent is the only caller
     * shown.
     */
    abstract fun inject(component: UseCaseComponent)

    /** Checks the request (e.g. that a user is logged in) and returns the task to run. */
    @Throws(SdkException::class)
    abstract suspend fun validateRequest(useCaseParam: RequestParam<T>): T

    /**
     * Re-declared abstract so that every concrete ad use case must supply its own execute.
     */
    abstract override suspend fun execute(request: T): Result2<AdState>

    override fun injectComponent(component: UseCaseComponent) {
        inject(component)
    }

    /**
     * An SdkException thrown by validateRequest propagates out of buildRequest unchanged.
     */
    override suspend fun buildRequest(useCaseParam: RequestParam<T>): T = validateRequest(useCaseParam)
}
