/*
 * Abstract cached flow use case typed by String, a list of HashMaps, LoginUrlRequest and
 * PassLogUseCaseParam, forwarding its repositories.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.CachedFlowUseCase

internal abstract class StringToListUseCase(vararg override var repositories: LifecycleAware) :
    CachedFlowUseCase<String, List<HashMap<String, Any>>, LoginUrlRequest, PassLogUseCaseParam>(*repositories)
