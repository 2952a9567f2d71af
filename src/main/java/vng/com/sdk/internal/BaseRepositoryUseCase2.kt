package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class BaseRepositoryUseCase2(vararg repositories: LifecycleAware) :
    UseCase<UserInfo, HashMap<String, Any>, GameSessionParams, UpdateUserFromSocialParam>(*repositories) {
    /**
     * Keeps its own copy of the repositories so setRepositories can replace the set passed at
     * construction.
     */
    private var repositories: Array<out LifecycleAware> = repositories
    override fun setRepositories(repositories: Array<out LifecycleAware>) {
        this.repositories = repositories
    }

    override fun getRepositories(): Array<out LifecycleAware> {
        return repositories
    }
}
