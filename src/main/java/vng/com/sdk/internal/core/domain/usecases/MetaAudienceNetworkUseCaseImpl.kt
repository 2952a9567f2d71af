/*
 * Loads and shows a Meta Audience Network ad for one request. buildRequest lets only the two ad
 * param types with a non-blank placement id through. execute makes sure Audience Network is
 * initialised, destroys the previous ad, and then branches by type. Each show method suspends
 * until its listener reports the load's success or error. On success the ad is shown from inside
 * the callback, and a show() that returns false turns into an error result. currentAd is shared by
 * execute, the show methods and release.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardData
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.S2SRewardedVideoAdExtendedListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener
import vng.com.sdk.internal.AbstractParamUseCase
import vng.com.sdk.internal.AdEvent
import vng.com.sdk.internal.AdShowParam
import vng.com.sdk.internal.ExecutorBase
import vng.com.sdk.internal.RequestHolder
import vng.com.sdk.internal.RewardedAdShowParam
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Shows a Meta Audience Network ad over the SDK's activity: an interstitial for an
 * [AdShowParam], a rewarded video (rewarded to the param's user and currency) for a
 * [RewardedAdShowParam]. The ad is loaded and shown as soon as it is loaded; the answer is the
 * load's outcome (AdLoadedEvent once shown, or the ad's error). Every callback of the ad also goes
 * out as a "meta_audience_network" event (the VGSDKMetaAds listeners), which AdEventDispatcher
 * passes to the game's listeners (displayed, dismissed, completed, closed, ...).
 *
 * The served SDK (5.8.0) has no rewarded interstitial format: a rewarded interstitial request is
 * shown as a rewarded video. The ad in show stays held until the next one replaces it or the use
 * case is released.
 */
internal class MetaAudienceNetworkUseCaseImpl(private val context: Context) : AbstractParamUseCase() {

    /** The ad being shown (an InterstitialAd or a RewardedVideoAd). */
    private var currentAd: Ad? = null

    /**
     * Fills the use case's injected fields from the use-case component.
     */
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    /** The ads are built, loaded and shown on the main thread. */
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main

    override suspend fun buildRequest(useCaseParam: RequestHolder<ExecutorBase>): ExecutorBase {
        // Any request type other than the two ad params throws SdkException naming its class,
        // before any ad work starts.
        val placementId = when (val request = useCaseParam.request) {
            is AdShowParam -> request.placementId
            is RewardedAdShowParam -> request.placementId
            else -> throw SdkException("Unsupported ad request: ${request.javaClass.simpleName}")
        }
        // A blank id such as "  " is rejected as well as an empty one.
        if (placementId.isBlank()) {
            throw SdkException("The ad's placement id is empty")
        }
        // The request is passed on unchanged; execute dispatches on its type again.
        return useCaseParam.request
    }

    override suspend fun execute(request: ExecutorBase): Result2<AdEvent> {
        // Initialises Audience Network only on the first use in the process.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
        // Any ad held from an earlier call, even one still on screen, is destroyed before a new
        // one is made, so at most one ad is held at a time.
        currentAd?.destroy()
        currentAd = null
        // The else branch is reached only if execute gets a request that did not pass
        // buildRequest; it answers ErrorValidation with code "-1" instead of throwing.
        return when (request) {
            is AdShowParam -> showInterstitial(request)
            is RewardedAdShowParam -> showRewardedVideo(request)
            else -> Result2.ErrorValidation("-1", "Unsupported ad request: ${request.javaClass.simpleName}")
        }
    }

    private suspend fun showInterstitial(request: AdShowParam): Result2<AdEvent> =
        suspendCancellableCoroutine { continuation ->
            val ad = InterstitialAd(request.activity, request.placementId)
            // Held before loading starts, so release() during the load can destroy it.
            currentAd = ad
            val listener = InterstitialCallback(VGSDKMetaAdsInterstitialListener()) { result ->
                if (result is Result2.Success && !ad.show()) {
                    finish(continuation, failedToShow())
                } else {
                    finish(continuation, result)
                }
            }
            // Loading is asynchronous; the coroutine resumes from the listener, not from this
            // call.
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build())
        }

    private suspend fun showRewardedVideo(request: RewardedAdShowParam): Result2<AdEvent> =
        suspendCancellableCoroutine { continuation ->
            val ad = RewardedVideoAd(request.activity, request.placementId)
            // Held before loading starts, so release() during the load can destroy it.
            currentAd = ad
            val listener = RewardedVideoCallback(VGSDKMetaAdsRewardedVideoListener()) { result ->
                if (result is Result2.Success && !ad.show()) {
                    finish(continuation, failedToShow())
                } else {
                    finish(continuation, result)
                }
            }
            ad.loadAd(
                ad.buildLoadAdConfig()
                    .withAdListener(listener)
                    .withRewardData(RewardData(request.userID, request.currency))
                    .build()
            )
        }

    /** Answers once: the load's first outcome; later callbacks only go out as events. */
    private fun finish(continuation: kotlinx.coroutines.CancellableContinuation<Result2<AdEvent>>, result: Result2<AdEvent>) {
        // After the first resume, or after cancellation, the continuation is no longer active, so
        // later callbacks such as an error after the ad was shown only go out as events.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    /**
     * Uses Audience Network's show-before-load error constant, as a string, for the code.
     */
    private fun failedToShow(): Result2<AdEvent> =
        Result2.Error(AdError.SHOW_CALLED_BEFORE_LOAD_ERROR_CODE.toString(), "The ad could not be shown")

    override fun release() {
        // The base class releases first, then the held ad is destroyed and dropped.
        super.release()
        currentAd?.destroy()
        currentAd = null
    }

    /** The outcome of a load as the use case's answer. */
    private abstract class LoadOutcome(private val onResult: (Result2<AdEvent>) -> Unit) {
        /**
         * A loaded ad answers success with code 1, an empty message and an AdLoadedEvent.
         */
        fun loaded(ad: Ad?) = onResult(Result2.Success(1, "", AdEvent.AdLoadedEvent(ad)))

        /**
         * A null error answers code "-1" with an empty message; otherwise the SDK's code as a
         * string and its message.
         */
        fun failed(adError: AdError?) = onResult(
            Result2.Error(adError?.errorCode?.toString() ?: "-1", adError?.errorMessage.orEmpty())
        )
    }

    /** Sends every callback on as an event ([forward]) and answers the load's outcome. */
    private class InterstitialCallback(
        private val forward: VGSDKMetaAdsInterstitialListener,
        onResult: (Result2<AdEvent>) -> Unit
    ) : LoadOutcome(onResult), InterstitialAdListener by forward {
        /**
         * The event is forwarded before the answer, so the game's listener hears of the load
         * before the ad is shown.
         */
        override fun onAdLoaded(ad: Ad?) {
            forward.onAdLoaded(ad)
            loaded(ad)
        }

        /**
         * The error goes out as an event first, then ends the call as failed.
         */
        override fun onError(ad: Ad?, adError: AdError?) {
            forward.onError(ad, adError)
            failed(adError)
        }
    }

    /** Sends every callback on as an event ([forward]) and answers the load's outcome. */
    private class RewardedVideoCallback(
        private val forward: VGSDKMetaAdsRewardedVideoListener,
        onResult: (Result2<AdEvent>) -> Unit
    ) : LoadOutcome(onResult), S2SRewardedVideoAdExtendedListener by forward {
        /**
         * The event is forwarded before the answer, so the game's listener hears of the load
         * before the video is shown.
         */
        override fun onAdLoaded(ad: Ad?) {
            forward.onAdLoaded(ad)
            loaded(ad)
        }

        /**
         * The error goes out as an event first, then ends the call as failed.
         */
        override fun onError(ad: Ad?, adError: AdError?) {
            forward.onError(ad, adError)
            failed(adError)
        }
    }
}
