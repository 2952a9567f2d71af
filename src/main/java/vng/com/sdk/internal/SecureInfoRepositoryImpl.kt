/*
 * Answers secure-info requests by forwarding them to one injected executor and returning its
 * result as is.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * The secure-account info of the logged-in user (whether and how the account is secured), fetched from the login server.
 */
internal class SecureInfoRepositoryImpl : SecureInfoRepository() {
    /** The request that calls the login server (set by the repository component). */
    @Inject
    internal lateinit var service: SecureInfoUseCase2

    /**
     * Must run before fetchSecureInfo or createUseCases; service is lateinit and throws
     * UninitializedPropertyAccessException if read while unset.
     */
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * The single executor this repository exposes.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun fetchSecureInfo(request: SecureInfoParams): Result2<SecureInfo> = service.execute(request)
}
