/*
 * Abstract lifecycle use case whose subclasses turn a FilterIpRequest into a Resource-wrapped
 * IPInfo.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.resources.Resource

internal abstract class IpInfoFetcher: BaseLifecycleUseCase() {
    abstract suspend fun fetchIpInfo(request: FilterIpRequest): Resource<IPInfo>
}
