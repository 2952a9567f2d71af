/*
 * Sends a log request by handing fetchString to the injected StringRepositoryUseCase. inject must
 * fill sendLogExecutor through the repository component before fetchString or createUseCases runs,
 * otherwise reading the lateinit field throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class SendLogUseCase2 : StringRequestUseCase() {
    @Inject
    lateinit var sendLogExecutor: StringRepositoryUseCase
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override suspend fun fetchString(params: LogRequest): Result2<String> {
        return sendLogExecutor.execute(params)
    }

    override fun createUseCases(): ArrayList<ExecutableUseCase<*, *>> {
        return arrayListOf(sendLogExecutor)
    }
}
