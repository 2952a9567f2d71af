/*
 * Abstract cached flow use case typed by IPInfo, a HashMap, FilterIpRequest and
 * CountryUseCaseParam, handing its LifecycleAware repositories to the base.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.usecases.CachedFlowUseCase

internal abstract class IpInfoUseCase(vararg override var repositories: LifecycleAware) :
    CachedFlowUseCase<IPInfo, HashMap<String, Any>, FilterIpRequest, CountryUseCaseParam>(*repositories)
