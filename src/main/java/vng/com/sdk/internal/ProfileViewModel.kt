package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountViewModel

/**
 * View model of the profile screen (ProfileFragment): the signed-in user as the SDK's user config
 * store holds it, the same state the switch-account prompt follows; the screen may always be
 * closed.
 */
class ProfileViewModel @Inject constructor() : SwitchAccountViewModel()
