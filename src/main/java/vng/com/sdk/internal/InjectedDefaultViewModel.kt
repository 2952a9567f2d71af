package vng.com.sdk.internal

import javax.inject.Inject

/**
 * Adds an injectable constructor so the DI container can build DefaultViewModel.
 */
internal class InjectedDefaultViewModel @Inject constructor() : DefaultViewModel()
