/*
 * Sealed hierarchy, so a when over AdState can cover every case without an else. Lifecycle states
 * are singleton objects, while event states are data classes carrying the nullable IronSource
 * AdInfo, Placement or error. Data classes compare by value, so two events with equal fields are
 * equal.
 */
package vng.com.sdk.internal

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

/**
 * The states of IronSource (LevelPlay) ads as the SDK passes them on: the IronSource use case
 * answers each request with one (Idle after the ad-quality start, Dismissed after the user id is
 * set, Initialized/InitFailed after init, Resumed when a rewarded video is shown, Rewarded after the
 * adapters' meta data is applied), and the rewarded-video callbacks are sent as the Ad* states to
 * AdEventHandler, which calls the game's listeners.
 */
sealed class AdState {
    /**
     * Objects define toString themselves because a plain object has no generated one and would
     * print as its class name with a hash.
     */
    object Idle : AdState() {
        override fun toString() = "Idle"
    }

    object Initialized : AdState() {
        override fun toString() = "Initialized"
    }

    /**
     * message is nullable, so a failed init may arrive without text.
     */
    data class InitFailed(val message: String?) : AdState()

    /** A rewarded video is being loaded: none is available to show yet. */
    object Loading : AdState() {
        override fun toString() = "Loading"
    }

    /** The ads were paused (the game activity went to the background, or a show could not run). */
    object Paused : AdState() {
        override fun toString() = "Paused"
    }

    object Resumed : AdState() {
        override fun toString() = "Resumed"
    }

    object Dismissed : AdState() {
        override fun toString() = "Dismissed"
    }

    object Rewarded : AdState() {
        override fun toString() = "Rewarded"
    }

    /**
     * Every field of the Ad* states may be null, so a handler has to check before reading them.
     */
    data class AdAvailable(val adInfo: AdInfo?) : AdState()

    data class AdOpened(val adInfo: AdInfo?) : AdState()

    /**
     * Carries both the error and the ad info, either of which may be null.
     */
    data class AdShowFailed(val ironSourceError: IronSourceError?, val adInfo: AdInfo?) : AdState()

    data class AdClicked(val placement: Placement?, val adInfo: AdInfo?) : AdState()

    /**
     * Keeps the Placement beside the ad info so a listener can tell which placement the reward
     * came from.
     */
    data class AdRewarded(val placement: Placement?, val adInfo: AdInfo?) : AdState()

    data class AdClosed(val adInfo: AdInfo?) : AdState()
}
