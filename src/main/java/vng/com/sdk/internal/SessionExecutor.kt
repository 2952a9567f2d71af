/*
 * Abstract executor fixing RemoteServiceExecutor's type arguments to ConfigContract, UserInfo,
 * UserInfoResponse and GameSessionParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse

internal abstract class SessionExecutor : RemoteServiceExecutor<ConfigContract, UserInfo, UserInfoResponse, GameSessionParams>()
