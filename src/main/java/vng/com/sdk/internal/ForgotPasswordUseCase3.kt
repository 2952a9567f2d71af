/*
 * Fixes the generic use case to forgot-password types and keeps the repository array in its own
 * field. The overridden property reads and writes that field, so a later assignment replaces the
 * array that was passed to the constructor.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class ForgotPasswordUseCase3(vararg repositories: LifecycleAware) : UseCase<
        ForgotPassword, HashMap<String, Any?>, EmailLoginData,
        ForgotPasswordUseCaseParam,
        >(*repositories) {

    private var repositories3: Array<out LifecycleAware> = repositories

    /**
     * Returns the latest array set, otherwise the constructor's.
     */
    override var repositories: Array<out LifecycleAware>
        get() = repositories3
        set(repo) {
            repositories3 = repo
        }
}
