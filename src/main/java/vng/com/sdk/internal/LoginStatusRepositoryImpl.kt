/*
 * Repository whose execute() passes the PopupShowRequest unchanged to its injected
 * PopupLoginUseCase3 and returns that Result2 of PopupLogin as is.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Fetches the login popup through the popup executor.
 */
internal class LoginStatusRepositoryImpl : LoginStatusRepository() {
    /** Sends the popup request (set by the repository component). */
    @Inject
    internal lateinit var service: PopupLoginUseCase3

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    /**
     * service is lateinit, so inject(component) must run before this. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override suspend fun execute(request: PopupShowRequest): Result2<PopupLogin> = service.execute(request)
}
