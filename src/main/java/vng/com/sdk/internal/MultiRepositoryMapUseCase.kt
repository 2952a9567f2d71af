/*
 * Splits UseCase's two steps into abstract hooks. buildRequest delegates to toRequest, turning an
 * InvalidateSecureAccountParam into SecureAccountParams, and execute delegates to fetch, which
 * sends that request for a Result2<String>. Subclasses supply only these two hooks, and the
 * repositories pass straight to the base.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class MultiRepositoryMapUseCase(
    vararg override var repositories: LifecycleAware
) : UseCase<String, HashMap<String, Any>, SecureAccountParams, InvalidateSecureAccountParam>(*repositories) {

    /** Builds the secure-session request from the caller's parameter. */
    abstract suspend fun toRequest(useCaseParam: InvalidateSecureAccountParam): SecureAccountParams

    /** Sends the request through the repository. */
    abstract suspend fun fetch(request: SecureAccountParams): Result2<String>

    override suspend fun buildRequest(useCaseParam: InvalidateSecureAccountParam): SecureAccountParams =
        toRequest(useCaseParam)

    override suspend fun execute(request: SecureAccountParams): Result2<String> = fetch(request)
}
