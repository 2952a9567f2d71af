/*
 * Base for ConfigContract executors typed on UserInfo, UserInfoResponse and LoginSessionParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse

abstract class UserInfoExecutor : RemoteServiceExecutor<ConfigContract, UserInfo, UserInfoResponse, LoginSessionParams>()
