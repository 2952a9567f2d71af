/*
 * Abstract UseCase base: keeps its constructor repositories in the overridden repositories
 * property and leaves checkBootInfo and run to subclasses.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class BootInfoUseCase2(vararg repositories: LifecycleAware) : UseCase<String?, HashMap<String, Any>, MapParams, AcceptPolicyTrackingParam>(*repositories) {
    override var repositories: Array<out LifecycleAware> = repositories

    abstract fun checkBootInfo(bootInfo: BootInfo?, userId: String?): Boolean
    abstract fun run()
}
