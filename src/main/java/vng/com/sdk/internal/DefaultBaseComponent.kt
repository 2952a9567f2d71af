/*
 * Gives UseCaseViewModel an injectable no-argument subclass that adds no members.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

class DefaultBaseComponent @Inject constructor(
) : UseCaseViewModel()
