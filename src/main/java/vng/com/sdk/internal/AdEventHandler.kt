/*
 * Receives IronSource broadcast events carrying an AdState and forwards each state to the game's
 * callbacks. The companion register builds the handler, stores both callbacks on it and registers
 * it with BroadcastHelper; handleData then maps each incoming state to one callback method. The
 * init callback gets only the Initialized and InitFailed states, and the rewarded-video listener
 * gets every other handled state.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener

internal class AdEventHandler(key: String) : BaseEventReceiver<EventResult<AdState>>(key) {
    /**
     * Either callback may be null; events meant for a null callback are dropped without error.
     */
    var initCallback: PassInitIronSourceCallback? = null
    var rewardedVideoListener: PassLevelPlayRewardedVideoListener? = null
    override fun shouldUnregister(): Boolean {
        return false
    }

    override fun handleData(
        context: Context,
        data: EventResult<AdState>
    ) {
        // Initialized is compared by equality while the other states are matched by type; a state
        // that no branch matches is ignored.
        val initState = data.value
        when {
            initState == AdState.Initialized -> {
                initCallback?.onComplete()
            }
            initState is AdState.InitFailed -> {
                initCallback?.onFail()
            }
            initState is AdState.AdAvailable -> {
                rewardedVideoListener?.adAvailable((data.value as AdState.AdAvailable).adInfo)
            }
            // A Loading state is reported to the listener as the ad being unavailable.
            initState is AdState.Loading -> {
                rewardedVideoListener?.adUnavailable()
            }
            initState is AdState.AdOpened -> {
                rewardedVideoListener?.adOpened((data.value as AdState.AdOpened).adInfo)
            }
            initState is AdState.AdShowFailed -> {
                rewardedVideoListener?.adShowFailed(
                    (data.value as AdState.AdShowFailed).ironSourceError,
                    (data.value as AdState.AdShowFailed).adInfo
                )
            }
            initState is AdState.AdClicked -> {
                rewardedVideoListener?.adClicked(
                    (data.value as AdState.AdClicked).placement,
                    (data.value as AdState.AdClicked).adInfo
                )
            }
            initState is AdState.AdRewarded -> {
                rewardedVideoListener?.adRewarded(
                    (data.value as AdState.AdRewarded).placement,
                    (data.value as AdState.AdRewarded).adInfo
                )
            }
            initState is AdState.AdClosed -> {
                rewardedVideoListener?.adClosed((data.value as AdState.AdClosed).adInfo)
            }

            // A Paused state is reported to the listener as a failure through onFailed.
            initState is AdState.Paused -> {
                rewardedVideoListener?.onFailed()
            }
        }
    }

    companion object {
        /**
         * Registers a handler for the IronSource events (EventNames.INIT_IRON_SOURCE) that passes
         * them to the game's init callback and rewarded-video listener; it stays registered.
         */
        fun register(
            context: Context,
            initCallback: PassInitIronSourceCallback?,
            rewardedVideoListener: PassLevelPlayRewardedVideoListener?,
        ): AdEventHandler = AdEventHandler(EventNames.INIT_IRON_SOURCE).also { handler ->
            handler.initCallback = initCallback
            handler.rewardedVideoListener = rewardedVideoListener
            BroadcastHelper.getInstance(context).register(handler)
        }
    }
}
