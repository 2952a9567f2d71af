/*
 * Base use case for permission checks that hands its lifecycle-aware repositories on to UseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class PermissionUseCase(vararg override var repositories: LifecycleAware) :
    UseCase<PermissionResult, HashMap<String, Any>, PermissionUseCaseParam, PermissionUseCaseParam>(*repositories)
