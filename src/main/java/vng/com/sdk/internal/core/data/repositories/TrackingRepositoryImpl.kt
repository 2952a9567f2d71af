/*
 * Forwards a MapParams to the same executor type StringRequestHandlerImpl uses and returns its
 * reply unchanged.
 */
package vng.com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.AcceptPolicyTrackingExecutor
import vng.com.sdk.internal.MapParams
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.TrackingRepository
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Sends the stored policy acceptance through the accepted-policy tracking executor and answers the
 * server's reply as it came.
 */
internal class TrackingRepositoryImpl : TrackingRepository() {
    /** Sends the policy acceptance (set by the repository component). */
    @Inject
    internal lateinit var service: AcceptPolicyTrackingExecutor

    /**
     * Unlike StringRequestHandlerImpl, this class's inject is an abstract method of
     * RepositoryComponent, so Dagger fills service from the graph's AcceptPolicyTrackingExecutor
     * binding.
     */
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun fetch(request: MapParams): Result2<String> = service.execute(request)
}
