/*
 * Defines the events that ad callbacks report, for AdEventDispatcher to route. The data classes
 * carry the Ad, and ErrorEvent also carries the AdError. The objects are signals with no payload.
 * The toString overrides give short labels for logs, and those labels differ from the class names.
 */
package vng.com.sdk.internal

import com.facebook.ads.Ad
import com.facebook.ads.AdError

sealed class AdEvent {
    data class InterstitialDisplayedEvent(val ad: Ad?) : AdEvent() {
        override fun toString(): String {
            return "InterstitialDisplayed(adInfo=$ad)"
        }
    }

    data class InterstitialDismissedEvent(val ad: Ad?) : AdEvent() {
        override fun toString(): String {
            return "InterstitialDismissed(adInfo=$ad)"
        }
    }

    /**
     * Equality covers both ad and adError. The string labels them p0 and p1 rather than by their
     * property names.
     */
    data class ErrorEvent(val ad: Ad?, val adError: AdError?) : AdEvent() {
        override fun toString(): String {
            return "Error(p0=$ad, p1=$adError)"
        }
    }

    data class AdLoadedEvent(val ad: Ad?) : AdEvent() {
        override fun toString(): String {
            return "AdLoaded(p0=$ad)"
        }
    }

    data class AdClickedEvent(val ad: Ad?) : AdEvent() {
        override fun toString(): String {
            return "AdClicked(adInfo=$ad)"
        }
    }

    data class LoggingImpressionEvent(val ad: Ad?) : AdEvent() {
        override fun toString(): String {
            return "LoggingImpression(adInfo=$ad)"
        }
    }

    /**
     * UnhandledEvent, IgnoredEvent and SilentEvent match no branch in
     * AdEventDispatcher.handleData, so dispatching them calls no listener.
     */
    object UnhandledEvent : AdEvent()
    object IgnoredEvent : AdEvent()

    // rewarded video ad event
    object RewardedVideoCompletedEvent : AdEvent()
    object RewardedVideoClosedEvent : AdEvent()
    object RewardedVideoActivityDestroyedEvent : AdEvent()
    object RewardServerFailedEvent : AdEvent()
    object RewardServerSuccessEvent : AdEvent()

    // rewarded interstitial Ad event
    object RewardedInterstitialCompletedEvent : AdEvent()
    object RewardedInterstitialClosedEvent : AdEvent()

    object SilentEvent : AdEvent()
}
