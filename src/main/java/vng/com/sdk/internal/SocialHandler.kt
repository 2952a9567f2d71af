/*
 * Callers set a provider's config and callback through the mutable social and listener properties,
 * then run an action through one of the perform methods. Both properties, the fragment and the
 * activity are nullable, so an implementation must cope with any of them being absent.
 */
package vng.com.sdk.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * A social provider as SocialManager hands it out (SocialLoginController implements it): its
 * config from GTSDK.json, the callback it reports to, and the action runner.
 */
interface SocialHandler {
    var social: Social?
    var listener: SocialCallback?

    /** Runs the action with the fragment's activity while the fragment is attached. */
    fun performActionWithFragment(socialAction: SocialAction, fragment: Fragment?)

    fun performAction(socialAction: SocialAction, activity: FragmentActivity?)
}
