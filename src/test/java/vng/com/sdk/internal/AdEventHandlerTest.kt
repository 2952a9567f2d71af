/*
 * Registers a recording init callback and rewarded-video listener with AdEventHandler, then sends
 * four AdState results on the INIT_IRON_SOURCE key of the bus. Together the four results must
 * produce exactly four entries: available with the ad's network, failed, init and initFailed.
 * Because results keep arriving after the first one, this also shows the handler did not
 * unregister itself.
 */
package vng.com.sdk.internal

import android.os.Looper
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener

/** IronSource's events reach the game's init callback and rewarded-video listener through the SDK's bus. */
@RunWith(RobolectricTestRunner::class)
class AdEventHandlerTest {

    /**
     * Every callback appends here, so the sorted contents show which callbacks ran and how many
     * times.
     */
    private val heard = mutableListOf<String>()

    private val listener = object : PassLevelPlayRewardedVideoListener {
        override fun adAvailable(adInfo: AdInfo?) { heard += "available ${adInfo?.adNetwork}" }
        override fun adUnavailable() { heard += "unavailable" }
        override fun adOpened(adInfo: AdInfo?) { heard += "opened" }
        override fun adShowFailed(error: IronSourceError?, adInfo: AdInfo?) { heard += "showFailed" }
        override fun adClicked(placement: Placement?, adInfo: AdInfo?) { heard += "clicked" }
        override fun adRewarded(placement: Placement?, adInfo: AdInfo?) { heard += "rewarded" }
        override fun adClosed(adInfo: AdInfo?) { heard += "closed" }
        override fun onFailed() { heard += "failed" }
    }

    private val callback = object : PassInitIronSourceCallback {
        override fun onComplete() { heard += "init" }
        override fun onFail() { heard += "initFailed" }
    }

    @Test
    fun eachStateReachesItsCallbackAndTheHandlerStaysRegistered() {
        val context = RuntimeEnvironment.getApplication()
        AdEventHandler.register(context, callback, listener)
        // No event is sent until after this idle, so the handler is already listening when the
        // first one goes out.
        shadowOf(Looper.getMainLooper()).idle() // the handler starts collecting on the main thread
        val bus = BroadcastHelper.getInstance(context)

        bus.send(Result2(AdState.Initialized), EventNames.INIT_IRON_SOURCE)
        bus.send(Result2(AdState.AdAvailable(AdInfo("unit", "unityads", 0.5))), EventNames.INIT_IRON_SOURCE)
        bus.send(Result2(AdState.Paused), EventNames.INIT_IRON_SOURCE)
        bus.send(Result2(AdState.InitFailed("no key")), EventNames.INIT_IRON_SOURCE)
        // each event is posted from its own IO coroutine, so they arrive in any order
        repeat(200) {
            // Polls for up to 200 rounds of 10 ms, idling the main looper each round so posted
            // callbacks can run. It stops waiting once four entries have arrived.
            if (heard.size < 4) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }

        // Sorting removes the arrival order, which varies from run to run, so only the set of
        // callbacks and their counts are compared.
        assertEquals(listOf("available unityads", "failed", "init", "initFailed"), heard.sorted())
    }
}
