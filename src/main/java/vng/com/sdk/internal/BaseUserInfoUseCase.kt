package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.usecases.UseCase

/**
 * Abstract base class for use cases that fetch the [UserInfo].
 *
 * @param repositories optional list of repositories that used by this use case
 */
abstract class BaseUserInfoUseCase(vararg override var repositories: LifecycleAware):
    UseCase<UserInfo, HashMap<String, Any>, LoginSessionParams, CreateUserFromSocialParam>(*repositories)
