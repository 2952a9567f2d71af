/*
 * Implements the guest-protection repository by delegating to one injected MappingGuestRequest.
 * inject hands this object to the RepositoryComponent, which fills service. That must happen
 * before createUseCases or fetchMappingGuest touch service, since reading an uninitialized
 * lateinit throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Maps the guest account to the email (mapGuestEmail) through the mapping executor.
 */
internal class ProtectGuestRepositoryImpl : ProtectGuestRepository() {
    /** Sends the map-guest-email request (set by the repository component). */
    @Inject
    internal lateinit var service: MappingGuestRequest

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    /**
     * The executor's Result2 is returned as is, with no mapping here.
     */
    override suspend fun fetchMappingGuest(request: LoginWithEmailUseCase): Result2<MappingGuest> = service.execute(request)
}
