/*
 * Binds UseCase's four type parameters to MappingGuest, a string-keyed map, LoginWithEmailUseCase
 * and MappingGuestParam, forwarding its repositories unchanged.
 */
package vng.com.sdk.internal

import java.util.HashMap

import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class RepositoryUseCase3(override vararg var repositories: LifecycleAware) :
    UseCase<MappingGuest, HashMap<String, Any>, LoginWithEmailUseCase, MappingGuestParam>(*repositories)
