/*
 * An abstract LocalRequestExecutor typed by BootInfo and BootstrapRequest.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.local.LocalRequestExecutor

abstract class BootInfoLocalUseCase : LocalRequestExecutor<BootInfo, BootstrapRequest>()
