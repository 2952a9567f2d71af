/*
 * Maps each EmptyAction onto the use case that performs it, then turns that use case's domain
 * Result2 into the flat event Result2 (value, message) that EmptyFragment broadcasts. Flow-based
 * use cases go through answer, which waits for the flow's last item. The AIHelp use case is
 * executed directly. Both paths meet in toEvent. Each use case comes through Lazy, so an action
 * builds only the one it needs. The injected game-config and user-config stores must be set before
 * translate or the event-button action reads them.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import android.app.Activity
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import vng.com.sdk.internal.AIHelpUseCaseParam
import vng.com.sdk.internal.AbstractParamUseCase
import vng.com.sdk.internal.AdQualityRequest
import vng.com.sdk.internal.AdShowParam
import vng.com.sdk.internal.AdaptersRequest
import vng.com.sdk.internal.AiHelpUseCase
import vng.com.sdk.internal.BaseRequestTask
import vng.com.sdk.internal.BaseAdUseCase
import vng.com.sdk.internal.EventButtonDataUseCaseParam
import vng.com.sdk.internal.EventButtonUseCase
import vng.com.sdk.internal.InitRequest
import vng.com.sdk.internal.MultiRepositoryStringUseCase
import vng.com.sdk.internal.RequestHolder
import vng.com.sdk.internal.RequestParam
import vng.com.sdk.internal.RewardedAdShowParam
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.SetUserIdRequest
import vng.com.sdk.internal.ShowHelpRequest
import vng.com.sdk.internal.ShowRewardedRequest
import vng.com.sdk.internal.TranslateUseCaseParam
import vng.com.sdk.internal.UpdateUserInfoRequest
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * Runs an [EmptyAction] (the jobs the facade hands to the SDK's activity because they need one:
 * IronSource, Meta Audience Network ads, the translation, AIHelp, the event button's data) through
 * its use case and answers with the flat event [vng.com.sdk.internal.Result2]: the job's value, or
 * null and the failure's message. The use cases are lazy: one action builds only its own.
 */
internal class EmptyViewModel @Inject constructor(
    private val eventButtonUseCase: Lazy<EventButtonUseCase>,
    private val translateUseCase: Lazy<MultiRepositoryStringUseCase>,
    private val aiHelpUseCase: Lazy<AiHelpUseCase>,
    private val gameInfo: GameInfo,
    private val ironSourceUseCase: Lazy<out BaseAdUseCase<BaseRequestTask>>,
    private val metaAudienceNetworkUseCase: Lazy<AbstractParamUseCase>
) : UseCaseViewModel() {

    /** Set by the screen component (EmptyViewModelFactory). */
    @Inject
    lateinit var config: SecureDataStoreSerializer<GameConfig>

    /** Set by the screen component (EmptyViewModelFactory). */
    @Inject
    lateinit var helper: SecureDataStoreSerializer<UserConfig>

    /** Runs [action] with [activity] (ads show over it) and answers with its result. */
    suspend fun run(action: EmptyAction, activity: Activity): vng.com.sdk.internal.Result2<Any> = try {
        // The when is an expression with no else branch, so it compiles only while every
        // EmptyAction kind has a branch here. The rewarded video and the rewarded interstitial
        // build identical RewardedAdShowParam values for the same Meta use case. The event-button
        // branch first suspends until the stored user config yields its last user info.
        when (action) {
            is EmptyAction.InitIronSourceAction -> ironSource(InitRequest(activity))
            is EmptyAction.IronSourceInitAdQuality -> ironSource(AdQualityRequest())
            is EmptyAction.IronSourceSetAdapter -> ironSource(AdaptersRequest(action.adapters))
            is EmptyAction.IronSourceShowRewardVideo -> ironSource(ShowRewardedRequest(action.rewardVideo))
            is EmptyAction.IronSetDynamicUserId -> ironSource(SetUserIdRequest(action.userId))
            is EmptyAction.MetaAudienceNetworkShowInterstitial ->
                answer(metaAudienceNetworkUseCase.get().executeAsFlow(RequestHolder(AdShowParam(action.placementId, activity))))
            is EmptyAction.MetaAudienceNetworkShowRewardedVideo ->
                answer(metaAudienceNetworkUseCase.get().executeAsFlow(
                    RequestHolder(RewardedAdShowParam(action.placementId, action.userID, action.currency, activity))))
            is EmptyAction.MetaAudienceNetworkShowRewardedInterstitial ->
                answer(metaAudienceNetworkUseCase.get().executeAsFlow(
                    RequestHolder(RewardedAdShowParam(action.placementId, action.userID, action.currency, activity))))
            is EmptyAction.TranslateAction -> translate(action)
            is EmptyAction.SetAIHelpUserAction -> aiHelp(UpdateUserInfoRequest(action.aiHelpUserInfo))
            is EmptyAction.SetAIHelpApiConfig -> aiHelp(ShowHelpRequest(action.apiConfig))
            is EmptyAction.EventButtonAction ->
                answer(eventButtonUseCase.get().executeAsFlow(EventButtonDataUseCaseParam(gameInfo, helper.awaitValue().lastUserInfo)))
            // Opens a screen instead (EmptyFragment); nothing to run here.
            is EmptyAction.LinkingAccountAction -> vng.com.sdk.internal.Result2(null, null)
        }
    } catch (e: SdkException) {
        // Only SdkException is turned into a message here. Any other exception propagates to the
        // caller, which in EmptyFragment logs it and answers with its message.
        vng.com.sdk.internal.Result2(null, e.message)
    }

    /**
     * Every IronSource action wraps its own request task in RequestParam for the single IronSource
     * use case. The task type (init, ad quality, adapters, rewarded show, user id) is what
     * differs.
     */
    private suspend fun ironSource(request: BaseRequestTask) =
        answer(ironSourceUseCase.get().executeAsFlow(RequestParam(request)))

    /** The translation config is the game's boot info's; without it nothing can be translated. */
    private suspend fun translate(action: EmptyAction.TranslateAction): vng.com.sdk.internal.Result2<Any> {
        // Suspends until the game-config store yields a value. With no boot info or no translate
        // config, no request is made. The answer then carries the action's own error message, or
        // null when that message is blank.
        val translate = config.awaitValue().bootInfo?.getTranslate()
            ?: return vng.com.sdk.internal.Result2(null, action.translationInfo.errorMessage.ifBlank { null })
        // The translate use case receives the game info, the action's translation info and the
        // boot info's translate config together.
        return answer(translateUseCase.get().executeAsFlow(TranslateUseCaseParam(gameInfo, action.translationInfo, translate)))
    }

    /** AIHelp runs on the caller's thread: its checks, then the call into AIHelp. */
    private suspend fun aiHelp(request: vng.com.sdk.internal.SdkBase): vng.com.sdk.internal.Result2<Any> {
        // get builds the use case on first use. The same instance then both builds the request and
        // executes it.
        val useCase = aiHelpUseCase.get()
        // execute gives a single Result2 rather than a flow, so it goes straight to toEvent.
        return toEvent(useCase.execute(useCase.buildRequest(AIHelpUseCaseParam(request))))
    }

    /** The use case's last result (past Loading) as the event to send. */
    private suspend fun <T> answer(flow: Flow<Result2<T>>): vng.com.sdk.internal.Result2<Any> = toEvent(flow.last())

    /**
     * Success keeps its data, which may be null, and no message. Every error kind and Cancel keep
     * only their message. Any other state, such as a flow ending on Loading, becomes an answer
     * with neither value nor message. For example, Loading then Success(d) answers (d, null),
     * while Loading alone answers (null, null). An empty flow never reaches here: last throws
     * NoSuchElementException, which run does not catch.
     */
    private fun <T> toEvent(result: Result2<T>): vng.com.sdk.internal.Result2<Any> = when (result) {
        is Result2.Success -> vng.com.sdk.internal.Result2(result.data as Any?, null)
        is Result2.Error -> vng.com.sdk.internal.Result2(null, result.message)
        is Result2.ErrorClient -> vng.com.sdk.internal.Result2(null, result.message)
        is Result2.ErrorValidation -> vng.com.sdk.internal.Result2(null, result.message)
        is Result2.Cancel -> vng.com.sdk.internal.Result2(null, result.message)
        else -> vng.com.sdk.internal.Result2(null, null)
    }
}
