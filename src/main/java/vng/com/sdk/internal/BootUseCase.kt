/*
 * Fixes CachedFlowUseCase's four type arguments for boot data and passes the vararg repositories
 * straight to its constructor.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.usecases.CachedFlowUseCase

abstract class BootUseCase(vararg override var repositories: LifecycleAware) : CachedFlowUseCase<BootInfo, HashMap<String, Any>, BootstrapRequest, BootInfoParam>(*repositories) {

}
