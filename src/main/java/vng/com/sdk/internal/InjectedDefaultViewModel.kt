package vng.com.sdk.internal

import javax.inject.Inject

/**
 * Adds an injectable constructor so the DI container can build a view model with no use case.
 */
internal class InjectedDefaultViewModel @Inject constructor() : UseCaseViewModel()
