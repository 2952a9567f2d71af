/*
 * Lifecycle use case whose suspending fetchUserInfo turns GameSessionParams into a UserInfo
 * result.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class UserInfoRequestHandler : BaseLifecycleUseCase() {

    abstract suspend fun fetchUserInfo(request: GameSessionParams): Result2<UserInfo>
}
