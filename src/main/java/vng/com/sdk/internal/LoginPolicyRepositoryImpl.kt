package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Sends the stored policy acceptance through the accepted-policy tracking executor and answers the
 * server's reply as it came.
 */
internal class LoginPolicyRepositoryImpl : LoginPolicyRepository() {
    /** Sends the policy acceptance (set by the repository component). */
    @Inject
    internal lateinit var service: AcceptPolicyTrackingExecutor

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun fetch(request: MapParams): Result2<String> = service.execute(request)
}
