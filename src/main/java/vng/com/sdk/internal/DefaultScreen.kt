/*
 * A view model that is always cancelable and allows zero retries.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

internal class DefaultScreen @Inject constructor() : UseCaseViewModel() {
    override fun isCancelable() = true

    override val retryLimit: Int get() = 0
}
