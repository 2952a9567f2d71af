/*
 * Starts the SDK against a mock server and drives IronSourceUseCase, recording in heard every
 * rewarded-video and init callback that the game's listener and callback receive. Tests either go
 * through PASS.initIronSource and the SDK's screen, or register the listener with AdEventHandler
 * and run the use case directly with InitRequest and ShowRewardedRequest. Callbacks arrive only
 * after the main looper runs, so waitUntil idles it while polling. Checks that don't depend on
 * order sort heard first. The last test only builds a RewardVideo through its Builder.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.app.Activity
import android.os.Looper
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.RewardVideo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.internal.AdEventHandler
import vng.com.sdk.internal.AdState
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.InitRequest
import vng.com.sdk.internal.ShowRewardedRequest
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.openStartedScreen
import vng.com.sdk.startPassAgainst

/**
 * IronSourceUseCase runs IronSource (a stand-in that never loads an ad) and passes its
 * rewarded-video callbacks on to the listener the game gave PASS.initIronSource.
 */
@RunWith(RobolectricTestRunner::class)
class IronSourceRewardedVideoTest {

    private val server = MockWebServer()
    /**
     * Synchronized because callbacks may be added off the test thread while it polls.
     */
    private val heard = java.util.Collections.synchronizedList(mutableListOf<String>())

    private val listener = object : PassLevelPlayRewardedVideoListener {
        override fun adAvailable(adInfo: AdInfo?) { heard += "available" }
        override fun adUnavailable() { heard += "unavailable" }
        override fun adOpened(adInfo: AdInfo?) { heard += "opened" }
        override fun adShowFailed(error: IronSourceError?, adInfo: AdInfo?) { heard += "showFailed" }
        override fun adClicked(placement: Placement?, adInfo: AdInfo?) { heard += "clicked" }
        override fun adRewarded(placement: Placement?, adInfo: AdInfo?) {
            heard += "rewarded ${placement?.rewardName} ${adInfo?.adNetwork}"
        }
        override fun adClosed(adInfo: AdInfo?) { heard += "closed" }
        override fun onFailed() { heard += "failed" }
    }

    private val callback = object : PassInitIronSourceCallback {
        override fun onComplete() { heard += "init" }
        override fun onFail() { heard += "initFailed" }
    }

    @Before
    fun start() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                MockResponse().setBody("""{"secure_account_status":1,"returnCode":"1","country":"VN"}""")
        }
        startPassAgainst(server)
    }

    @After
    fun stop() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    /**
     * Polls up to 300 times, 20 ms apart, idling the main looper each time, for about six seconds
     * in all. It returns without failing, leaving the following assertion to report a timeout.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            if (!condition()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    /**
     * A fresh use case on the SDK's context, game info and user config, with null as its third
     * argument.
     */
    private fun useCase() = PassManager.instance.let {
        IronSourceUseCase(it.contextSDK, it.gameInfo.get(), null, it.userConfig)
    }

    @Test
    fun initIronSourceRunsInTheSdksScreenWithTheAppsSettingsAndTheGameHearsNoVideoLoads() {
        runBlocking {
            // Stores a guest user in the user config before initIronSource runs.
            PassManager.instance.userConfig.updateData {
                setUserInfo(LoginType.GUEST, UserInfo(userId = "u1", loginType = LoginType.GUEST))
            }
        }
        PASS.initIronSource(listener, callback)
        shadowOf(Looper.getMainLooper()).idle() // the game's listener starts listening
        // Opens the SDK's screen, the activity the test name says the init runs in.
        openStartedScreen()
        waitUntil { heard.size >= 2 }

        // Sorted because the init and unavailable callbacks can arrive in either order.
        assertEquals(listOf("init", "unavailable"), heard.sorted())
        // the app key of the game config's ironSource block
        assertEquals(PassManager.instance.gameInfo.get().ironSource?.appKey, IronSource.getAppKey())
    }

    @Test
    fun theVideoThatNeverLoadsAndARewardReachTheGamesListener() {
        // as PassManager.initIronSource registers the game's listener before the init runs
        AdEventHandler.register(PassManager.instance.contextSDK, callback, listener)
        shadowOf(Looper.getMainLooper()).idle()
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val init = runBlocking { useCase().execute(InitRequest(activity)) }
        // Init succeeds with AdState.Initialized even though no video ever loads.
        assertEquals(AdState.Initialized, (init as Result2.Success).data)
        // IronSource's answer when no video loads, then a reward as IronSource reports one
        IronSource.getLevelPlayRewardedVideoListener()
            .onAdRewarded(Placement(1, "Home", "coins", 10), AdInfo("unit", "unityads", 0.5))
        waitUntil { heard.size >= 2 }

        // The reward name comes from the Placement and the network from the AdInfo.
        assertEquals(listOf("rewarded coins unityads", "unavailable"), heard.sorted())
    }

    @Test
    fun aShowIsRefusedBeforeInitAndWhenThePlacementIsUnknown() {
        val useCase = useCase()
        val show = ShowRewardedRequest(RewardVideo("Home", false))

        val beforeInit = runBlocking { useCase.execute(show) }
        // Before any InitRequest, a show is refused with an error that names PASS.initIronSource.
        assertTrue((beforeInit as Result2.Error).message.contains("PASS.initIronSource"))

        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { useCase.execute(InitRequest(activity)) }
        // initialised, but IronSource knows no placement "Home" here
        val unknown = runBlocking { useCase.execute(show) }
        // The unknown-placement refusal carries code "-1".
        assertEquals("-1", (unknown as Result2.Error).code)
    }

    @Test
    fun theOldKitsBuilderGivesTheVideoItsPlacementAndNetworkState() {
        val video = vng.com.gtsdk.ironsource.RewardVideo.Builder().setPlacementName("Home").setTrackNetworkState(true).build()
        assertEquals("Home", video.placementName)
        // setTrackNetworkState(true) comes through as trackNetworkState.
        assertTrue(video.trackNetworkState)
    }
}
