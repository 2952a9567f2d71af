/*
 * UseCaseViewModel with an @Inject constructor, so the injector can build it.
 */
package vng.com.sdk.internal

import javax.inject.Inject

internal class InjectableHelper @Inject constructor() : UseCaseViewModel()
