package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class BaseRepositoryUseCase2(vararg repositories: LifecycleAware) :
    UseCase<UserInfo, HashMap<String, Any>, GameSessionParams, UpdateUserFromSocialParam>(*repositories) {
    /**
     * Keeps its own copy of the repositories so a new set can replace the one passed at
     * construction.
     */
    override var repositories: Array<out LifecycleAware> = repositories
}
