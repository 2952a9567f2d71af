package vng.com.sdk

import android.view.View
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.R

/** PASS.autoLogin reuses the session stored by an earlier login; PASS.logout clears it. */
@RunWith(RobolectricTestRunner::class)
class PassSessionTest {

    private val server = MockWebServer()
    private val sessions = mutableListOf<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/api/login/createGameSession")) {
                    sessions += request
                    return MockResponse().setBody("""{"returnCode":1,"data":{"userID":"u1","sessionID":"s2"}}""")
                }
                return MockResponse().setBody("""{"returnCode":"1","country":"VN"}""")
            }
        }
        startPassAgainst(server)
    }

    @After
    fun stop() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    private fun waitUntil(condition: () -> Boolean) = idleMainUntil(condition)

    @Test
    fun autoLoginReusesTheStoredSessionAndLogoutClearsIt() {
        val stored = UserInfo(userId = "u1", sessionId = "s1", loginType = LoginType.GUEST)
        runBlocking { PassManager.instance.userConfig.updateData { setUserInfo(LoginType.GUEST, stored) } }
        var loggedIn: UserInfo? = null
        val listener = object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { loggedIn = userInfo }
            override fun onFail(error: Error?) {}
        }

        PASS.autoLogin(listener)
        openStartedScreen()
        waitUntil { loggedIn != null }

        // the stored session is renewed on the server, with no login form
        assertEquals("u1", loggedIn?.userId)
        assertEquals("s2", loggedIn?.sessionId)
        assertEquals("/api/login/createGameSession/guest", sessions.single().requestUrl!!.encodedPath)
        assertEquals("u1", PASS.getCurrentUserInfo()?.userId)

        PASS.logout()
        waitUntil { PASS.getCurrentUserInfo() == null }
        assertNull(PASS.getCurrentUserInfo())

        // without a stored session the auto login shows the form and sends nothing
        PASS.autoLogin(listener)
        val screen = openStartedScreen()
        waitUntil { screen.findViewById<View>(R.id.sdk_login_buttons) != null }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.sdk_login_buttons)!!.visibility)
        assertEquals(1, sessions.size)
    }
}
