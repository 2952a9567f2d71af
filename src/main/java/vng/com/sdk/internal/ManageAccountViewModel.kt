/*
 * Declares the view model behind the manage-account screen. It keeps no state, and its only
 * override answers true to the cancel question.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * View model of the manage-account screen (ManageAccountFragment). The screen only routes: link
 * the account (login in BIND_ACCOUNT mode), switch account, or go on playing, so it runs no use
 * case; the player may always leave it.
 */
class ManageAccountViewModel @Inject constructor() : UseCaseViewModel() {
    override fun isCancelable(): Boolean = true
}
