/*
 * Declares a lifecycle use case that turns GameRequestParams into a Result2<UpdateExtInfo>.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

abstract class BaseRequestUseCase : BaseLifecycleUseCase() {
    abstract suspend fun execute(request: GameRequestParams): Result2<UpdateExtInfo>
}
