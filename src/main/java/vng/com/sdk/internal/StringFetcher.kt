/*
 * Abstract lifecycle use case whose subclasses turn a LoginUrlRequest into a Resource-wrapped
 * String.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Resource

internal abstract class StringFetcher : BaseLifecycleUseCase() {
    abstract suspend fun fetchValue(request: LoginUrlRequest): Resource<String>
}
