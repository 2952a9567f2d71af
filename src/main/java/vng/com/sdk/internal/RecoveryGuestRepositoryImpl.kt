/*
 * Implements guest recovery by delegating to one injected RecoveryGuestUseCase executor. inject
 * passes this object to the RepositoryComponent to fill service. createUseCases and recoverGuest
 * both read that lateinit field, so calling either first throws
 * UninitializedPropertyAccessException.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Recovers the guest account (recoverGuestEmail) through the recovery executor.
 */
internal class RecoveryGuestRepositoryImpl : RecoveryGuestRepository() {
    /** Sends the recover-guest request (set by the repository component). */
    @Inject
    internal lateinit var service: RecoveryGuestUseCase

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    /**
     * Hands the EmailPasswordLoginData straight to the executor and returns its Result2 unchanged.
     */
    override suspend fun recoverGuest(request: EmailPasswordLoginData): Result2<RecoveryGuest> = service.execute(request)
}
