/*
 * Abstract base that pins RemoteServiceExecutor to EventButtonService, BootInfo, BootInfoResponse
 * and BootstrapRequest, adding no members.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse

abstract class BootInfoUseCase(
) : RemoteServiceExecutor<EventButtonService, BootInfo, BootInfoResponse, BootstrapRequest>()
