package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.remote.responses.MappingGuestResponse

/**
 * Use case that maps a guest account, returning MappingGuestResponse.
 */
abstract class MappingGuestRequest : BaseUseCase3<ConfigContract, MappingGuest, MappingGuestResponse, LoginWithEmailUseCase>()
