/*
 * Drives GTLoginManager's login entry points against the mock server from GTSDKTestBase and checks
 * what reaches the LoginListener and GTSDK.currentUserInfo. Each call starts a screen, so
 * openStartedScreen launches it and waitUntil idles until the listener fires. Stored sessions are
 * written into PassManager's user config, server replies are chosen by path through answers, and
 * sent counts the requests each path received.
 */
package vng.com.gtsdk

import android.view.View
import android.widget.Button
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.gtsdk.core.login.adapter.LoginListener
import vng.com.gtsdk.core.model.UserInfo
import vng.com.sdk.R
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.openStartedScreen

/** The old GTLoginManager calls log in through PASS and hand the game the old user model. */
@RunWith(RobolectricTestRunner::class)
class GTLoginManagerTest : GTSDKTestBase() {

    /**
     * These are set by the listener; each test waits until one of them is set, so each holds the
     * latest outcome.
     */
    private var user: UserInfo? = null
    private var failure: Error? = null
    private val listener = object : LoginListener {
        override fun onSuccess(userInfo: UserInfo?) { user = userInfo }
        override fun onFail(error: Error?) { failure = error }
    }

    /**
     * Walks the view tree depth first and collects every Button, so a login button can be found by
     * its tag without knowing the layout.
     */
    private fun buttons(v: View): List<Button> =
        if (v is Button) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()

    /** A guest session stored by an earlier login; the server renews it as "s2". */
    private fun storedGuestSession() {
        // The renewal reply returns the same user with session s2, so a result carrying s2 proves
        // that the server renewed the stored s1 rather than the SDK handing s1 back.
        answers["/api/login/createGameSession/guest"] = """{"returnCode":1,"data":{"userID":"u1","sessionID":"s2"}}"""
        val stored = vng.com.sdk.core.data.models.UserInfo(userId = "u1", sessionId = "s1", loginType = LoginType.GUEST)
        // runBlocking finishes writing the stored session before any login call can read it.
        runBlocking { PassManager.instance.userConfig.updateData { setUserInfo(LoginType.GUEST, stored) } }
    }

    @Test
    fun directLoginByTheOldTypeNumberGivesTheOldUserThatGTSDKReportsUntilLogout() {
        storedGuestSession()

        // The old numeric type LoginType.GUEST.id is passed, and the returned user carries it as
        // type together with the text GU_VN.
        GTLoginManager.directLogin(game, LoginType.GUEST.id, listener)
        openStartedScreen()
        waitUntil { user != null || failure != null }

        assertEquals("u1", user?.userId)
        assertEquals("s2", user?.sessionId)
        assertEquals(LoginType.GUEST.id, user?.type)
        assertEquals("GU_VN", user?.loginTypeText)
        // GTSDK keeps reporting the same session after the listener fires, until logout clears it.
        assertEquals("s2", GTSDK.currentUserInfo()?.sessionId)

        GTLoginManager.logout(game)
        // Logout finishes asynchronously, so the test waits for the current user to become null.
        waitUntil { GTSDK.currentUserInfo() == null }
        assertNull(GTSDK.currentUserInfo())
    }

    @Test
    fun autoLoginRenewsTheStoredSessionAsTheOldUser() {
        storedGuestSession()

        GTLoginManager.autoLogin(game, listener)
        openStartedScreen()
        waitUntil { user != null || failure != null }

        assertEquals("s2", user?.sessionId)
        assertEquals(LoginType.GUEST.id, user?.type)
        // Exactly one renewal request shows that auto login renewed the session once and did not
        // retry.
        assertEquals(1, sent("/api/login/createGameSession/guest").size)
    }

    @Test
    fun showLoginOpensTheFormWhoseCloseFailsToTheOldListenerAndWhoseGuestButtonOpensTheGuestScreen() {
        GTLoginManager.showLogin(game, listener)
        var screen = openStartedScreen()
        // The close button exists only after the screen has built its form, so the test waits for
        // it before clicking.
        waitUntil { screen.findViewById<View>(R.id.sdk_login_close) != null }
        screen.findViewById<View>(R.id.sdk_login_close)!!.performClick()
        waitUntil { failure != null }
        assertEquals(null, user)
        // Closing the form reports a failure with a non-empty message and never reports a user.
        assertTrue(failure!!.message!!.isNotEmpty())

        GTLoginManager.showLogin(game, listener)
        screen = openStartedScreen()
        waitUntil { screen.findViewById<View>(R.id.sdk_login_buttons) != null }
        // Each button carries its LoginType as its tag; clicking the guest button swaps in the
        // guest screen, whose submit button is visible.
        buttons(screen.findViewById<View>(R.id.sdk_login_buttons)!!).first { it.tag == LoginType.GUEST }.performClick()
        waitUntil { screen.findViewById<View>(R.id.sdk_form_submit) != null }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.sdk_form_submit)!!.visibility)
    }

    @Test
    fun aNewGuestFromTheGuestScreenIsRefusedWithTheServersMessageThenGivenAsTheOldUser() {
        // The first reply refuses the request with a negative returnCode and a message.
        answers["/api/login/createUser/guest"] = """{"returnCode":-3,"message":"Device banned"}"""
        GTLoginManager.showLogin(game, listener)
        val screen = openStartedScreen()
        waitUntil { screen.findViewById<View>(R.id.sdk_login_buttons) != null }
        buttons(screen.findViewById<View>(R.id.sdk_login_buttons)!!).first { it.tag == LoginType.GUEST }.performClick()
        waitUntil { screen.findViewById<View>(R.id.sdk_form_submit) != null }
        screen.findViewById<View>(R.id.sdk_form_submit)!!.performClick()
        // The refusal shows the server's message in a toast and leaves both the listener and GTSDK
        // without a user.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Device banned") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Device banned"))
        assertNull(user)
        assertNull(GTSDK.currentUserInfo())

        // The answer is swapped and the same screen is submitted again, which shows the form stays
        // usable after a refusal; two createUser requests in total confirm that the first one was
        // really sent.
        answers["/api/login/createUser/guest"] = """{"returnCode":1,"data":{"userID":"u7","sessionID":"s7"}}"""
        screen.findViewById<View>(R.id.sdk_form_submit)!!.performClick()
        waitUntil { user != null || failure != null }
        assertEquals("u7", user?.userId)
        assertEquals("s7", user?.sessionId)
        assertEquals("GU_VN", user?.loginTypeText)
        assertEquals(2, sent("/api/login/createUser/guest").size)
        // GTSDK's current user may be set after the listener runs, so the test waits for it
        // separately.
        waitUntil { GTSDK.currentUserInfo() != null }
        assertEquals("s7", GTSDK.currentUserInfo()?.sessionId)
    }
}
