/*
 * Lifecycle use case base: subclasses map a PopupShowRequest to a Result2 of PopupLogin.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.resources.Result2

abstract class PopupLoginUseCase : BaseLifecycleUseCase() {
    abstract suspend fun execute(request: PopupShowRequest): Result2<PopupLogin>
}
