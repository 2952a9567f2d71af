/*
 * Runs tracking requests through one injected BaseRequestUseCase2. inject must fill that field
 * from RepositoryComponent before createUseCases or execute read it, since reading an unset
 * lateinit field throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class SubmitTrackingUseCase : TrackingRequestUseCase() {
    @Inject
    lateinit var submitTrackingExecutor: BaseRequestUseCase2

    override fun createUseCases(): ArrayList<ExecutableUseCase<*, *>> {
        return arrayListOf(submitTrackingExecutor)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override suspend fun execute(requestParams: TrackingRequest): Result2<String> {
        return submitTrackingExecutor.execute(requestParams)
    }
}
