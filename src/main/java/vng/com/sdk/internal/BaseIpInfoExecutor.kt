package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.local.LocalRequestExecutor

/**
 * Local executor answering a country request (FilterIpRequest) with the IP info the SDK keeps.
 */
abstract class BaseIpInfoExecutor : LocalRequestExecutor<IPInfo, FilterIpRequest>()
