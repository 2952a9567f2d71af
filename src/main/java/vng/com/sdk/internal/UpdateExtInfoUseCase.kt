/*
 * Base use case for updating ext info that hands its lifecycle-aware repositories on to UseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class UpdateExtInfoUseCase(
    vararg override var repositories: LifecycleAware
) : UseCase<UpdateExtInfo, HashMap<String, Any>, GameRequestParams, UpdateExtInfoUseCaseParam>(*repositories)
