/*
 * Abstract RemoteServiceExecutor fixed to ConfigContract, RecoveryGuest, RecoveryGuestResponse and
 * EmailPasswordLoginData, adding no members of its own.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.remote.responses.RecoveryGuestResponse

abstract class RecoveryGuestUseCase :
    RemoteServiceExecutor<ConfigContract, RecoveryGuest, RecoveryGuestResponse, EmailPasswordLoginData>()
