/*
 * Abstract UseCase with fixed type arguments that keeps its constructor repositories in the
 * overridden repositories property.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class RepositoryUseCase2(vararg repositories: LifecycleAware) : UseCase<ApiStatusResponse?, HashMap<String, Any>, RequestParams, VerifyReceiptParam>(*repositories) {
    override var repositories: Array<out LifecycleAware> = repositories
}
