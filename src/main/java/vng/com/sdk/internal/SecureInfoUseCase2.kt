package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.remote.responses.InitSecureResponse

abstract class SecureInfoUseCase2 :
    BaseUseCase3<ConfigContract,SecureInfo, InitSecureResponse, SecureInfoParams>()
