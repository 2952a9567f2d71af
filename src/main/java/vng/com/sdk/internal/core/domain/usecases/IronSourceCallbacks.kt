/*
 * Connects IronSource's listeners to IronSourceUseCase. Both callback classes hold the use case
 * and the continuation of its pending init call. Init completion, and also any rewarded-video
 * callback, ends that call as Initialized through onInitResult. Ad callbacks then go on through
 * onAdEvent. Because both listeners share one continuation, either can end the init call. Ending
 * it more than once is left to onInitResult.
 */
package vng.com.sdk.internal.core.domain.usecases

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import kotlin.coroutines.Continuation
import vng.com.sdk.internal.AdState
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Ends IronSourceUseCase's init call when IronSource reports that its init is complete.
 */
internal class InitCallback(
    private val useCase: IronSourceUseCase,
    private val continuation: Continuation<Result2<AdState>>
) : InitializationListener {
    override fun onInitializationComplete() {
        // Always reports Initialized; this listener has no failure path of its own.
        useCase.onInitResult(continuation, AdState.Initialized)
    }
}

/**
 * Passes IronSource's rewarded-video callbacks on as [AdState] events (to AdEventHandler, which
 * calls the game's listener). A callback that arrives while the init call still waits shows that
 * IronSource is running, so it also ends the init call as initialised.
 */
internal class RewardedVideoCallback(
    private val useCase: IronSourceUseCase,
    private val continuation: Continuation<Result2<AdState>>
) : LevelPlayRewardedVideoListener {

    /**
     * Every ad callback goes through here, not only the first, so onInitResult is called on each
     * event.
     */
    private fun post(state: AdState) {
        // The init result is reported before the event, so the init call has ended by the time the
        // first ad event is handled.
        useCase.onInitResult(continuation, AdState.Initialized)
        useCase.onAdEvent(state)
    }

    override fun onAdAvailable(adInfo: AdInfo?) = post(AdState.AdAvailable(adInfo))

    /**
     * An unavailable ad is reported as Loading, not as an error state.
     */
    override fun onAdUnavailable() = post(AdState.Loading)

    override fun onAdOpened(adInfo: AdInfo?) = post(AdState.AdOpened(adInfo))

    override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) =
        post(AdState.AdShowFailed(error, adInfo))

    override fun onAdClicked(placement: Placement?, adInfo: AdInfo?) =
        post(AdState.AdClicked(placement, adInfo))

    override fun onAdRewarded(placement: Placement?, adInfo: AdInfo?) =
        post(AdState.AdRewarded(placement, adInfo))

    override fun onAdClosed(adInfo: AdInfo?) = post(AdState.AdClosed(adInfo))
}
