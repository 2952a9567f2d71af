/*
 * Tests how PASS reuses, renews and clears a stored login session against a MockWebServer. Before
 * each test, start sets a dispatcher that records game session and guest creation requests, then
 * inits PASS. Game session requests always succeed with user "u1" and session "s2". Guest creation
 * gets guestReply, which a test changes to switch between refusal and success. Tests store a user
 * through userConfig.updateData, call a login method, and run the screen it starts so the flow can
 * proceed. They then check the listener, the recorded requests and PASS's current user.
 */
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.CheckVisibilityQuickLoginAsGuestListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.R

/**
 * PASS.autoLogin and quickLogin reuse the session stored by an earlier login; PASS.logout clears it;
 * quickLoginPlayAsGuest logs in as a guest at once, after which the game's quick guest button shows.
 */
@RunWith(RobolectricTestRunner::class)
class PassSessionTest {

    private val server = MockWebServer()
    /**
     * Both lists are filled on the server's thread and read after the wait, in request order.
     */
    private val sessions = mutableListOf<RecordedRequest>()
    private val guestsMade = mutableListOf<RecordedRequest>()
    /**
     * Read at each guest creation, so a test reassigns it to change the next reply.
     */
    private var guestReply = """{"returnCode":1,"data":{"userID":"gst-3030","sessionID":"s9"}}"""

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/api/login/createGameSession")) {
                    sessions += request
                    return MockResponse().setBody("""{"returnCode":1,"data":{"userID":"u1","sessionID":"s2"}}""")
                }
                if (request.path!!.startsWith("/api/login/createUser/guest")) {
                    guestsMade += request
                    return MockResponse().setBody(guestReply)
                }
                return MockResponse().setBody("""{"returnCode":"1","country":"VN"}""")
            }
        }
        // Runs for every test, so each one starts with an inited SDK and empty request lists.
        startPassAgainst(server)
    }

    @After
    fun stop() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    private fun waitUntil(condition: () -> Boolean) = idleMainUntil(condition)

    /** Records the one answer of a login call. */
    private class Answer : LoginListener {
        var user: UserInfo? = null
        var error: Error? = null
        override fun onSuccess(userInfo: UserInfo) { user = userInfo }
        // A null error is replaced so that a non-null error always marks a failure.
        override fun onFail(error: Error?) { this.error = error ?: Error() }
    }

    /**
     * Null if the listener did not answer within the wait.
     */
    private fun guestButtonVisible(): Boolean? {
        var shown: Boolean? = null
        PASS.checkVisibilityQuickLoginAsGuestButton(object : CheckVisibilityQuickLoginAsGuestListener {
            override fun onResult(visible: Boolean) { shown = visible }
        })
        waitUntil { shown != null }
        return shown
    }

    @Test
    fun autoLoginReusesTheStoredSessionAndLogoutClearsIt() {
        val stored = UserInfo(userId = "u1", sessionId = "s1", loginType = LoginType.GUEST)
        // runBlocking ensures the session is stored before autoLogin reads it.
        runBlocking { PassManager.instance.userConfig.updateData { setUserInfo(LoginType.GUEST, stored) } }
        var loggedIn: UserInfo? = null
        val listener = object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { loggedIn = userInfo }
            override fun onFail(error: Error?) {}
        }

        PASS.autoLogin(listener)
        // autoLogin goes on only inside its SDK screen, so that screen must be run.
        openStartedScreen()
        waitUntil { loggedIn != null }

        // the stored session is renewed on the server, with no login form
        assertEquals("u1", loggedIn?.userId)
        // The session id is the server's new "s2", not the stored "s1".
        assertEquals("s2", loggedIn?.sessionId)
        assertEquals("/api/login/createGameSession/guest", sessions.single().requestUrl!!.encodedPath)
        assertEquals("u1", PASS.getCurrentUserInfo()?.userId)

        PASS.logout()
        // Logout clears the user asynchronously, so it is waited for.
        waitUntil { PASS.getCurrentUserInfo() == null }
        assertNull(PASS.getCurrentUserInfo())

        // without a stored session the auto login shows the form and sends nothing
        PASS.autoLogin(listener)
        val screen = openStartedScreen()
        waitUntil { screen.findViewById<View>(R.id.sdk_login_buttons) != null }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.sdk_login_buttons)!!.visibility)
        // Still the one request from the first autoLogin: the second sent no session request.
        assertEquals(1, sessions.size)
    }

    @Test
    fun quickLoginRenewsTheStoredGuestSessionWithoutTheForm() {
        val stored = UserInfo(userId = "u1", sessionId = "s1", loginType = LoginType.GUEST)
        runBlocking { PassManager.instance.userConfig.updateData { setUserInfo(LoginType.GUEST, stored) } }
        val answer = Answer()

        PASS.quickLogin(answer)
        val screen = openStartedScreen()
        waitUntil { answer.user != null }

        assertEquals("s2", answer.user?.sessionId)
        assertEquals("/api/login/createGameSession/guest", sessions.single().requestUrl!!.encodedPath)
        // The screen closes itself once the login has answered.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun quickLoginPlayAsGuestMakesAGuestWithoutATapOrShowsTheServersRefusalAndAGuestLoginShowsTheGuestButton() {
        // No guest has logged in yet, so the button is hidden.
        assertEquals(false, guestButtonVisible())

        // A returnCode of -3 refuses the guest creation with the server's message.
        guestReply = """{"returnCode":-3,"message":"Device banned"}"""
        val refused = Answer()
        PASS.quickLoginPlayAsGuest(refused)
        val first = openStartedScreen()
        // the guest screen shows the refusal; the player leaving it ends the login without a user
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Device banned") == true }
        assertTrue(ShadowToast.getTextOfLatestToast()!!.startsWith("Device banned"))
        // The refusal alone does not answer the listener while the screen is still open.
        assertNull(refused.error)
        // Only leaving the screen ends the login, and only then as a failure.
        first.onBackPressed()
        waitUntil { refused.error != null }
        assertNull(refused.user)
        assertTrue(first.isFinishing)
        // A refused guest creation leaves the button hidden.
        assertEquals(false, guestButtonVisible())

        guestReply = """{"returnCode":1,"data":{"userID":"gst-3030","sessionID":"s9"}}"""
        val answer = Answer()
        PASS.quickLoginPlayAsGuest(answer)
        openStartedScreen()
        waitUntil { answer.user != null }
        assertEquals("gst-3030", answer.user?.userId)
        // One refused and one successful creation.
        assertEquals(2, guestsMade.size)
        assertEquals("gst-3030", PASS.getCurrentUserInfo()?.userId)
        // After a guest has logged in, the button shows.
        assertEquals(true, guestButtonVisible())
    }
}
