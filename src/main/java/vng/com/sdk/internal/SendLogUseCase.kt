/*
 * Internal abstract UseCase yielding Boolean that also requires subclasses to send a login log as
 * a flow.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.Flow
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class SendLogUseCase(
    override vararg var repositories: LifecycleAware
) : UseCase<Boolean, HashMap<String, Any>, LoginSuccessUseCaseParam, LoginSuccessUseCaseParam>(
    *repositories
) {
    /**
     * Only isSuccess is required; the error fields and isActiveAction default to null.
     */
    abstract suspend fun sendLogLogin(
        isSuccess: Boolean,
        sdkErrorCode: String?=null,
        sdkErrorMessage: String?=null,
        isActiveAction: Boolean?=null
    ): Flow<Result2<String>>
}
