/*
 * Wraps the IronSource mediation SDK as a use case: validateRequest rejects every request unless
 * the stored user config has a last user, and execute then routes by request type to init, showing
 * a rewarded video, setting a dynamic user id, starting ad quality or applying adapter metadata.
 * Init suspends until a callback passes its continuation to onInitResult, which records the
 * outcome in state. Later init calls return that stored outcome instead of initializing again, and
 * rewarded videos are shown only once state is SUCCEED. Both state and initAnswered are changed
 * under a lock on this instance.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.content.Context
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import vng.com.sdk.R
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.internal.AdState
import vng.com.sdk.internal.AdaptersRequest
import vng.com.sdk.internal.AdQualityRequest
import vng.com.sdk.internal.BaseRequestTask
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.EventResult
import vng.com.sdk.internal.BaseAdUseCase
import vng.com.sdk.internal.InitRequest
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.RequestParam
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.SetUserIdRequest
import vng.com.sdk.internal.ShowRewardedRequest
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue
import vng.com.sdk.internal.core.helper.extensions.getString

/**
 * Singleton scope matters because the init outcome lives in this instance's state, so every
 * request sees the same result.
 */
@Singleton
internal class IronSourceUseCase @Inject constructor(
    private val context: Context,
    private val gameInfo: GameInfo,
    private val ironSourceInfo: IronSourceInfo?,
    private val userConfig: SecureDataStoreSerializer<UserConfig>
) : BaseAdUseCase<BaseRequestTask>() {

    /**
     * NON covers both "never initialized" and "init still pending"; only onInitResult moves state
     * to SUCCEED or FAILED.
     */
    enum class IronSourceState { NON, SUCCEED, FAILED }

    private var state: IronSourceState = IronSourceState.NON

    /**
     * Receives onFailed whenever showRewardedVideo refuses to show; calls are skipped while it is
     * null.
     */
    private var rewardedVideoListener: PassLevelPlayRewardedVideoListener? = null

    // Set once the pending init call has been answered, so the init and rewarded-video callbacks
    // resume its continuation only once.
    private var initAnswered = true

    /** Ends the pending init call with [adState] (once) and keeps the outcome for later calls. */
    internal fun onInitResult(continuation: Continuation<Result2<AdState>>, adState: AdState) {
        synchronized(this) {
            // Init and rewarded-video callbacks hold the same continuation, so a second answer
            // returns here instead of resuming twice, which would throw.
            if (initAnswered) return
            initAnswered = true
            // For example, Initialized gives SUCCEED; InitFailed or any other state gives FAILED,
            // and later init calls return InitFailed without retrying.
            state = if (adState == AdState.Initialized) IronSourceState.SUCCEED else IronSourceState.FAILED
        }
        // Runs after the lock is released, and only for the first caller, because every later
        // caller returned at the check above.
        continuation.resume(Result2.Success(1, "", adState))
    }

    /** Sends a rewarded-video event to the game's listener (AdEventHandler). */
    internal fun onAdEvent(adState: AdState) {
        BroadcastHelper.getInstance(context).send(EventResult(adState), EventNames.INIT_IRON_SOURCE)
    }

    override fun inject(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun validateRequest(useCaseParam: RequestParam<BaseRequestTask>): BaseRequestTask {
        val config = userConfig.awaitValue()
        // Without a stored last user, the call throws SdkException with a localized message, so no
        // request type runs before login.
        if (config.lastUserInfo == null) {
            throw SdkException(message = getString(R.string.needLoginToUseFeatureMessage))
        }
        return useCaseParam.request
    }

    override suspend fun execute(request: BaseRequestTask): Result2<AdState> {
        // A request of any other type yields Result2.Cancel rather than an error.
        return when (request) {
            is ShowRewardedRequest -> showRewardedVideo(request)
            is InitRequest -> initIronSource(request)
            is SetUserIdRequest -> setDynamicUserId(request)
            is AdQualityRequest -> initAdQuality()
            is AdaptersRequest -> setAdapterMetaData(request.adapters)
            else -> Result2.Cancel()
        }
    }

    private fun configureLogger() {
        logCall()

        // Console and publisher logging drop to level 0 only when the app's Logger is in debug
        // mode; otherwise the SDK defaults stay.
        if (Logger.isDebugEnabled()) {
            IronSourceLoggerManager.getLogger().setLoggerDebugLevel("console", 0)
            IronSourceLoggerManager.getLogger().setLoggerDebugLevel("publisher", 0)
        }
    }

    private fun initAdQuality(): Result2.Success<AdState.Idle> {
        logCall()

        // The app key is null when gameInfo has no ironSource section, and Idle is returned
        // whatever initialization does.
        IronSourceAdQuality.getInstance().initialize(context, gameInfo.ironSource?.appKey)

        return Result2.Success(1, "", AdState.Idle)
    }

    private fun setDynamicUserId(request: SetUserIdRequest): Result2.Success<AdState.Dismissed> {
        logCall()

        // Always reports Dismissed as its success state.
        IronSource.setDynamicUserId(request.userId)

        return Result2.Success(1, "", AdState.Dismissed)
    }

    private suspend fun initIronSource(request: InitRequest): Result2<AdState> {
        logCall()
        val lastUserInfo = userConfig.awaitValue().lastUserInfo
        // The user id is set on every init request, even when state already holds an earlier
        // outcome.
        IronSource.setUserId(lastUserInfo?.userId)

        when (state) {
            IronSourceState.SUCCEED -> return Result2.Success(1, "", AdState.Initialized)
            IronSourceState.FAILED -> return Result2.Success(1, "", AdState.InitFailed(message = "Init Failed"))
            else -> {
                configureLogger()

                // Static metadata is applied before IronSource.init, once, on the first init call
                // only.
                ironSourceInfo?.metaData?.forEach { applyMetaData(it) }

                return suspendCoroutine { continuation ->
                    synchronized(this) { initAnswered = false }
                    IronSource.setLevelPlayRewardedVideoListener(
                        RewardedVideoCallback(
                            this,
                            continuation
                        )
                    )
                    IronSource.init(request.activity, gameInfo.ironSource?.appKey, InitCallback(this, continuation))
                }
            }
        }
    }

    private fun showRewardedVideo(request: ShowRewardedRequest): Result2<AdState> {
        logCall(
            "placementName: ${request.placement.placementName}, trackNetworkState: ${request.placement.trackNetworkState}"
        )

        return when (state) {
            IronSourceState.SUCCEED -> {
                IronSource.shouldTrackNetworkState(context, request.placement.trackNetworkState)

                // If there is no placement info, the name comparison below fails, so unknown and
                // capped placements both take the failure path.
                val placement =
                    IronSource.getRewardedVideoPlacementInfo(request.placement.placementName)

                //check if placement is capped
                if (placement?.placementName != request.placement.placementName || IronSource.isRewardedVideoPlacementCapped(
                        request.placement.placementName
                    )
                ) {
                    rewardedVideoListener?.onFailed()
                    return Result2.Error("-1", "")
                }

                // Success here means only that the show was requested; Resumed is returned before
                // any ad events arrive.
                IronSource.showRewardedVideo(request.placement.placementName)

                Result2.Success(1, "", AdState.Resumed)
            }
            IronSourceState.FAILED -> {
                rewardedVideoListener?.onFailed()
                Result2.Error("-1", "")
            }
            IronSourceState.NON -> {
                rewardedVideoListener?.onFailed()
                // Also hit while a first init call is still suspended, since state stays NON until
                // onInitResult runs.
                Result2.Error("-1", "The IronSource has not been initialized, make sure to call PASS.initIronSource first.")
            }
        }
    }

    private fun setAdapterMetaData(ironAdapters: List<IronAdapter>): Result2<AdState> {
        logCall("ironAdapters: ${ironAdapters.joinToString { it.tag }}")

        // Per adapter, the order is config entries, then defineMetaData, then defineMetaDataList;
        // adapters with no config entry apply nothing, not even their own metadata.
        ironAdapters.forEach { ironAdapter ->
            // Adapter meta data is only applied when the adapter has a config
            ironSourceInfo?.adapterConfigs?.get(ironAdapter.tag)?.let { config ->
                config.forEach {
                    applyMetaData(it)
                }

                ironAdapter.defineMetaData()?.forEach { applyMetaData(it) }

                ironAdapter.defineMetaDataList()?.forEach { applyMetaData(it) }
            }
        }

        return Result2.Success(1, "", AdState.Rewarded)
    }

    private fun applyMetaData(entry: Map.Entry<String, Any>) {
        logCall("key: ${entry.key}, value: ${entry.value}")

        // Values that are neither String nor List are skipped without logging an error.
        when (entry.value) {
            is String -> {
                IronSource.setMetaData(entry.key, entry.value as String)
            }
            is List<*> -> {
                IronSource.setMetaData(entry.key, entry.value as List<String>)
            }
        }
    }

    // Logs the name of the calling method together with the given parameters
    private fun logCall(vararg params: Any?) {
        // Index 0 is logCall itself, so index 1 is its caller; a call from initAdQuality logs
        // "initAdQuality, ".
        Logger.log(logTag, "${Throwable().stackTrace[1].methodName}, ${params.joinToString()}")
    }

    companion object {
        private const val logTag = "IronSource-UseCase"
    }
}
