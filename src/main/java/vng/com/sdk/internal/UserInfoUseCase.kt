/*
 * Abstract use case that loads a UserInfo for login session params, wrapped in a Result2.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * UseCase fetch user info.
 */
abstract class UserInfoUseCase : BaseLifecycleUseCase() {
    abstract suspend fun fetchUserInfo(request: LoginSessionParams): Result2<UserInfo>
}
