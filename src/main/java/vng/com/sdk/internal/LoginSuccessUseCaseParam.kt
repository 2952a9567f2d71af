/*
 * Wraps the logged-in UserInfo as both a request and a use case parameter.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo

data class LoginSuccessUseCaseParam(val userInfo: UserInfo) : BaseRequest(),
    UseCaseParam<LoginSuccessUseCaseParam>
