/*
 * Gives UseCaseViewModel an empty injectable constructor so the injector can create one.
 */
package vng.com.sdk.internal

import javax.inject.Inject

internal class InjectedBaseUseCase @Inject constructor() : UseCaseViewModel()
