/*
 * Fixes RemoteServiceExecutor's types for guest mapping: ConfigContract, MappingGuest,
 * MappingGuestResponse and LoginWithEmailUseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.remote.responses.MappingGuestResponse

abstract class MappingGuestRequest : RemoteServiceExecutor<ConfigContract, MappingGuest, MappingGuestResponse, LoginWithEmailUseCase>()
