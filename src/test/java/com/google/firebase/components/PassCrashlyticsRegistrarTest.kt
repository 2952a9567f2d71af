package com.google.firebase.components

import com.google.firebase.FirebaseApp
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.PASS
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.startPassAgainst

/** Firebase finds the SDK's registrar in the manifest and builds it with Crashlytics; it takes the game's keys from PASS's graph. */
@RunWith(RobolectricTestRunner::class)
class PassCrashlyticsRegistrarTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    @Test
    fun firebaseBuildsTheRegistrarWithTheGamesId() {
        server.enqueue(MockResponse().setBody("""{"returnCode":"1"}"""))
        server.enqueue(MockResponse().setBody("""{"returnCode":"1","country":"VN"}"""))
        startPassAgainst(server)

        val app = RuntimeEnvironment.getApplication()
        val firebase = FirebaseApp.initializeApp(app)!!
        val registrar = firebase.get(PassCrashlyticsRegistrar::class.java)
        assertEquals("speedvn", registrar.gameKeys()["game_id"])
    }
}
