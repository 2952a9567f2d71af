/*
 * Receives EventData<AdEvent> broadcasts under one key and passes each event to up to three
 * optional listeners. Error, loaded, clicked and impression events go to every listener that is
 * set. Format-specific events go only to the matching listener. Reward-server results go to both
 * rewarded listeners. The listeners are mutable fields that handleData reads on every event, so
 * replacing one after registration affects later events.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener

internal class AdEventDispatcher(key: String) :
    BaseEventReceiver<EventData<AdEvent>>(key) {
    var interstitialListener: VGSDKMetaAdsInterstitialListener? = null
    var rewardedInterstitialListener: VGSDKMetaAdsRewardedInterstitialListener? = null
    var rewardedVideoListener: VGSDKMetaAdsRewardedVideoListener? = null
    /**
     * The type checks run in order. Each event is a single subclass, so at most one branch runs. A
     * null listener is skipped by the safe call. An unmatched event does nothing.
     */
    override fun handleData(context: Context, data: EventData<AdEvent>) {
        val event = data.value
        if (event is AdEvent.ErrorEvent) {
            interstitialListener?.error(event.ad, event.adError)
            rewardedInterstitialListener?.error(event.ad, event.adError)
            rewardedVideoListener?.error(event.ad, event.adError)
        } else if (event is AdEvent.AdLoadedEvent) {
            interstitialListener?.adLoaded(event.ad)
            rewardedInterstitialListener?.adLoaded(event.ad)
            rewardedVideoListener?.adLoaded(event.ad)
        } else if (event is AdEvent.AdClickedEvent) {
            interstitialListener?.adClicked(event.ad)
            rewardedInterstitialListener?.adClicked(event.ad)
            rewardedVideoListener?.adClicked(event.ad)
        } else if (event is AdEvent.LoggingImpressionEvent) {
            interstitialListener?.loggingImpression(event.ad)
            rewardedInterstitialListener?.loggingImpression(event.ad)
            rewardedVideoListener?.loggingImpression(event.ad)
        } else if (event is AdEvent.InterstitialDisplayedEvent) {
            // The displayed and dismissed events reach only the interstitial listener, even when
            // the rewarded listeners are set.
            interstitialListener?.interstitialDisplayed(event.ad)
        } else if (event is AdEvent.InterstitialDismissedEvent) {
            interstitialListener?.interstitialDismissed(event.ad)
        } else if (event is AdEvent.RewardedVideoCompletedEvent) {
            rewardedVideoListener?.rewardedVideoCompleted()
        } else if (event is AdEvent.RewardedVideoClosedEvent) {
            rewardedVideoListener?.rewardedVideoClosed()
        } else if (event is AdEvent.RewardedVideoActivityDestroyedEvent) {
            rewardedVideoListener?.rewardedVideoActivityDestroyed()
        } else if (event is AdEvent.RewardServerFailedEvent) {
            // A reward-server outcome is reported to both the rewarded video listener and the
            // rewarded interstitial listener. The plain interstitial listener is not told.
            rewardedVideoListener?.rewardServerFailed()
            rewardedInterstitialListener?.rewardServerFailed()
        } else if (event is AdEvent.RewardServerSuccessEvent) {
            rewardedVideoListener?.rewardServerSuccess()
            rewardedInterstitialListener?.rewardServerSuccess()
        } else if (event is AdEvent.RewardedInterstitialCompletedEvent) {
            rewardedInterstitialListener?.rewardedInterstitialCompleted()
        } else if (event is AdEvent.RewardedInterstitialClosedEvent) {
            rewardedInterstitialListener?.rewardedInterstitialClosed()
        }
    }

    /**
     * Always returns false, whatever event was just handled.
     */
    override fun shouldUnregister(): Boolean {
        return false
    }

    companion object {
        /**
         * Registers a dispatcher for the Meta Audience Network events the SDK's ad listeners send
         * (key "meta_audience_network", EventNames.META_AUDIENCE_NETWORK) that passes them to the
         * game's listeners; it stays registered.
         */
        fun register(
            context: Context,
            interstitialListener: VGSDKMetaAdsInterstitialListener? = null,
            rewardedInterstitialListener: VGSDKMetaAdsRewardedInterstitialListener? = null,
            rewardedVideoListener: VGSDKMetaAdsRewardedVideoListener? = null,
        ): AdEventDispatcher = AdEventDispatcher(EventNames.META_AUDIENCE_NETWORK).also { dispatcher ->
            dispatcher.interstitialListener = interstitialListener
            dispatcher.rewardedInterstitialListener = rewardedInterstitialListener
            dispatcher.rewardedVideoListener = rewardedVideoListener
            // Registration comes last inside also, so all three listeners are assigned before the
            // dispatcher can receive any event.
            BroadcastHelper.getInstance(context).register(dispatcher)
        }
    }
}
