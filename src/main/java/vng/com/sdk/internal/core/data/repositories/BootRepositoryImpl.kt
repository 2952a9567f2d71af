/*
 * Field-injected: inject(component) sets both executors, and createUseCases reads them. inject
 * must therefore run first, or reading the lateinit fields throws. fetchBootInfo returns the
 * remote executor's result without storing it. A caller that wants the result kept passes it to
 * saveBootInfo, which hands it to the local executor.
 */
package vng.com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.BootInfoLocalUseCase
import vng.com.sdk.internal.BootInfoUseCase
import vng.com.sdk.internal.BootRepository
import vng.com.sdk.internal.BootstrapRequest
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * The boot info: fetched from the game's boot service (remote executor), kept in the stored game
 * config (local executor).
 */
internal class BootRepositoryImpl : BootRepository() {
    @Inject
    internal lateinit var bootInfoUseCase: BootInfoUseCase

    @Inject
    internal lateinit var bootInfoLocalUseCase: BootInfoLocalUseCase

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * Lists both executors, remote first; this throws UninitializedPropertyAccessException if
     * inject has not run yet.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> =
        arrayListOf(bootInfoUseCase, bootInfoLocalUseCase)

    override suspend fun fetchBootInfo(request: BootstrapRequest): Result2<BootInfo> =
        bootInfoUseCase.execute(request)

    override suspend fun saveBootInfo(data: BootInfo) {
        bootInfoLocalUseCase.saveData(data)
    }
}
