/*
 * Fixes RemoteServiceExecutor's type arguments to ConfigContract, SecureInfo, InitSecureResponse
 * and SecureInfoParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.remote.responses.InitSecureResponse

abstract class SecureInfoUseCase2 :
    RemoteServiceExecutor<ConfigContract,SecureInfo, InitSecureResponse, SecureInfoParams>()
