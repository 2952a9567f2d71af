/*
 * Binds UseCase to RecoveryGuest results, EmailPasswordLoginData requests and GuestRecoveryParam
 * inputs, and forwards all repositories to it.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class RecoveryGuestUseCase3(override vararg var repositories: LifecycleAware) : UseCase<RecoveryGuest, HashMap<String, Any?>, EmailPasswordLoginData, GuestRecoveryParam>(*repositories)
