/*
 * Tries the remote executor first and asks the local one only when the remote result is neither
 * Success nor Cancel. A remote success is passed to the local executor's saveData before it is
 * returned, so a later failed lookup has that answer to fall back on.
 */
package vng.com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.BaseIpInfoExecutor
import vng.com.sdk.internal.CountryApiRequest
import vng.com.sdk.internal.FilterIpRequest
import vng.com.sdk.internal.IpInfoFetcher
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * The player's IP info (country): asked from the country service; a fresh answer is kept in the
 * stored game config, and when the service can't answer the kept one is used.
 */
internal class IpInfoFetcherImpl : IpInfoFetcher() {
    @Inject
    internal lateinit var remoteExecutor: CountryApiRequest

    @Inject
    internal lateinit var localExecutor: BaseIpInfoExecutor

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> =
        arrayListOf(remoteExecutor, localExecutor)

    override suspend fun fetchIpInfo(request: FilterIpRequest): Resource<IPInfo> {
        val remote = remoteExecutor.execute(request)
        if (remote is Result2.Success) {
            // Saving happens before the return, so the fresh answer is stored whether or not the
            // caller uses it.
            localExecutor.saveData(remote.data)
            return remote
        }
        // A cancelled remote call is returned as it is: the local executor is not asked and
        // nothing is saved.
        if (remote is Result2.Cancel) {
            return remote
        }
        val local = localExecutor.execute(request)
        // Without a kept answer the service's error is the result.
        return if (local is Result2.Success) local else remote
    }
}
