/*
 * Performs guest recovery by delegating to an injected RecoveryGuestUseCase. inject must run
 * before createUseCases or recoverGuest, because both read the lateinit executor, which throws
 * until it is set.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.resources.Result2

internal class GuestRecoveryTask : RecoveryGuestUseCase2() {

    @Inject
    lateinit var executor: RecoveryGuestUseCase

    /**
     * The injected executor is reported as the only use case of this task.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> {
        return arrayListOf(executor)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override suspend fun recoverGuest(request: EmailPasswordLoginData): Result2<RecoveryGuest> {
        return executor.execute(request)
    }
}
