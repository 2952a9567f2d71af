/*
 * Passes a MapParams straight to the accepted-policy tracking executor and returns its Result2
 * untouched.
 */
package vng.com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.AcceptPolicyTrackingExecutor
import vng.com.sdk.internal.MapParams
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.StringRequestHandler
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Sends a prebuilt request (the stored policy-13 acceptance, a [MapParams]) through the accepted-
 * policy tracking executor and gives the server's answer as it came (PolicyTrackingUseCase).
 */
internal class StringRequestHandlerImpl : StringRequestHandler() {
    @Inject
    internal lateinit var acceptPolicyTrackingExecutor: AcceptPolicyTrackingExecutor

    /**
     * RepositoryComponent's default inject for this class sets the field directly, with a new
     * executor from a new ExecutorModule rather than from the graph's bindings. Until that runs,
     * reading the lateinit field throws.
     */
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(acceptPolicyTrackingExecutor)

    override suspend fun fetch(request: MapParams): Result2<String> = acceptPolicyTrackingExecutor.execute(request)
}
