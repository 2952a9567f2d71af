package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.domain.usecases.UseCase

/**
 * Keeps its own copy of the repositories so setRepositories can replace the set passed to the
 * constructor.
 */
abstract class ForgotPasswordUseCase3(vararg repositories: LifecycleAware) : UseCase<
        ForgotPassword, HashMap<String, Any?>, EmailLoginData,
        ForgotPasswordUseCaseParam,
        >(*repositories) {

    private var repositories3: Array<out LifecycleAware> = repositories

    override fun setRepositories(repo: Array<LifecycleAware>) {
        repositories3 = repo
    }

    /**
     * Returns the latest array given to setRepositories, otherwise the constructor's.
     */
    override fun getRepositories(): Array<out LifecycleAware> = repositories3
}
