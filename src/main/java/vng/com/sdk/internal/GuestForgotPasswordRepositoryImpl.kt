/*
 * Repository that forwards a guest forgot-password request to its single ForgotPasswordRequest
 * executor. The repository component must call inject before fetchForgotPassword runs, or reading
 * the lateinit service throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Asks the login server to send the recovery mail for a guest account secured with an email.
 */
internal class GuestForgotPasswordRepositoryImpl : GuestForgotPasswordRepository() {
    /** The request that calls the login server (set by the repository component). */
    @Inject
    internal lateinit var service: ForgotPasswordRequest

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * Lists service as the only executor the base class manages; this reads service, so inject
     * must already have run.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun fetchForgotPassword(request: GuestForgotPasswordRequest): Result2<ForgotPassword> = service.execute(request)
}
