/*
 * An abstract RemoteServiceExecutor typed with ConfigContract, UpdateExtInfo,
 * UpdateExtInfoResponse and GameRequestParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.UpdateExtInfoResponse

internal abstract class UpdateExtInfoOperation : RemoteServiceExecutor<ConfigContract,
        UpdateExtInfo,
        UpdateExtInfoResponse,
        GameRequestParams>()
