package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

/**
 * Repositories are given as varargs and passed on unchanged to UseCase.
 */
abstract class MultiRepositoryMapUseCase(
    vararg override var repositories: LifecycleAware
) : UseCase<String, HashMap<String, Any>, SecureAccountParams, InvalidateSecureAccountParam>(*repositories)
