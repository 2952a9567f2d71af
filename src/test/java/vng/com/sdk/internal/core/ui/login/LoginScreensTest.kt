/*
 * Tests the login screen opened by showLogin. It covers which provider buttons the boot reply's
 * login_channel produces, where the support and other-options links lead, and how the guest, ZM
 * and Apple screens end. bootReply overrides the boot answer so the configured buttons are known.
 * replies are canned per request-path fragment, and requests records every call so tests can
 * assert which endpoints were hit. Each test reads the LoginResult from showLogin to see whether
 * the listener got a user or an error.
 */
package vng.com.sdk.internal.core.ui.login

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginOptionsFragment
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment

/**
 * PASS.showLogin opens the login screen in the SDK's activity; its buttons come from the game's
 * login channels (boot config), and each provider's own screen logs in against the server and hands
 * the user to the game's LoginListener.
 */
@RunWith(RobolectricTestRunner::class)
internal class LoginScreensTest : ScreenTestBase() {

    // Guest and Email share line 1 (index order), Zing ID has line 2; Apple and others are not configured.
    override val bootReply = """{"secure_account_status":1,"returnCode":"1","login_channel":{"support":{"items":[
        {"name":"EM","index":2,"line":1},{"name":"GU","index":1,"line":1},{"name":"ZM","index":1,"line":2}]}}}"""

    /**
     * A minimal success reply with user u42 and a session, shared by the guest and ZM tests.
     */
    private val user = """{"returnCode":1,"data":{"userID":"u42","sessionID":"s42"}}"""

    @Test
    fun loginScreenShowsTheConfiguredButtonsAndOtherOptions() {
        showLogin()
        assertTrue(currentScreen() is LoginFragment)
        assertEquals("Log in", text("sdk_login_title"))
        assertEquals(listOf("GUEST", "EMAIL", "ZINGID"), loginButtons())
        assertEquals(View.VISIBLE, view("sdk_login_support")!!.visibility)
        assertEquals(View.VISIBLE, view("sdk_login_other_options")!!.visibility)

        // Other options: every usable login, no further options; its close comes back to the login screen.
        click("sdk_login_other_options")
        assertTrue(currentScreen() is LoginOptionsFragment)
        // containsAll rather than an exact list: the options screen lists every usable login,
        // including APPLE, which the boot reply did not configure.
        assertTrue(loginButtons().containsAll(listOf("GUEST", "EMAIL", "ZINGID", "APPLE")))
        // The options screen hides its own Other options link, so it cannot open itself again.
        assertEquals(View.GONE, view("sdk_login_other_options")!!.visibility)
        click("sdk_login_close")
        assertTrue(currentScreen() is LoginFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun closingTheLoginScreenTellsTheListenerAndClosesTheActivity() {
        val result = showLogin()
        click("sdk_login_close")
        // Closing reports to the listener with an error and no user.
        waitUntil { result.answered }
        assertNull(result.user)
        assertNotNull(result.error)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun supportScreenOffersTheRecoveriesOfTheConfiguredChannels() {
        showLogin()
        click("sdk_login_support")
        assertTrue(currentScreen() is SupportLoginFragment)
        assertEquals(View.VISIBLE, view("sdk_form_first_link")!!.visibility) // email: forgot password
        assertEquals(View.VISIBLE, view("sdk_form_second_link")!!.visibility) // guest: recovery
        click("sdk_form_back")
        assertTrue(currentScreen() is LoginFragment)
    }

    @Test
    fun guestLoginHandsTheServersUserToTheLoginListener() {
        replies["createUser/guest"] = user
        val result = showLogin()
        click("GUEST")
        waitForScreen(GuestLoginFragment::class.java)
        assertNotNull(text("sdk_form_message"))
        click("sdk_form_submit")
        waitUntil { result.answered }
        assertEquals("u42", result.user?.userId)
        // A first guest login creates the user through createUser/guest.
        assertTrue(requests.any { it.contains("/api/login/createUser/guest") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aReturningGuestGetsANewSessionWithoutTheGuestScreen() {
        // Keyed by the /api/login/ prefix, so one reply serves both the first guest creation and
        // the returning guest's call.
        replies["/api/login/"] = user
        val first = showLogin()
        click("GUEST")
        waitForScreen(GuestLoginFragment::class.java)
        click("sdk_form_submit")
        waitUntil { first.answered }
        // Clearing requests isolates the second login's calls for the final assertion.
        requests.clear()

        val again = showLogin()
        click("GUEST")
        waitUntil { again.answered }
        assertEquals("u42", again.user?.userId)
        // The returning guest never leaves the login screen. Only a call under /api/login/ is
        // made, and no new guest is created.
        assertTrue(currentScreen() is LoginFragment)
        assertTrue("$requests", requests.any { it.contains("/api/login/") } && requests.none { it.contains("createUser/guest") })
    }

    @Test
    fun guestLoginFailureShowsTheServersMessage() {
        // A negative returnCode is shown as a toast and leaves the activity open for another try.
        replies["createUser/guest"] = """{"returnCode":-3,"message":"Device banned"}"""
        val result = showLogin()
        click("GUEST")
        waitForScreen(GuestLoginFragment::class.java)
        click("sdk_form_submit")
        assertToast("Device banned")
        assertNull(result.user)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun zingLoginRefusesAnEmptyFieldAndHandsTheUserOn() {
        replies["/api/login/"] = user
        val result = showLogin()
        click("ZINGID")
        waitForScreen(ZingLoginFragment::class.java)
        click("sdk_form_submit")
        assertToast("Please enter your Zing ID.")
        // The empty submit is stopped on the device.
        assertTrue(requests.none { it.contains("/api/login/") })

        type("sdk_form_email", "player1")
        type("sdk_form_password", "secret12")
        click("sdk_form_submit")
        waitUntil { result.answered }
        assertEquals("u42", result.user?.userId)
        assertTrue("$requests", requests.any { it.contains("/api/login/auth/zing") })
    }

    @Test
    fun appleLoginWithoutTheGamesAppleServiceEndsInItsFailure() {
        // a game whose config names no Apple service
        PassManager.instance.gameInfo.get().socialMap?.remove(SocialType.APPLE)
        // With APPLE removed from the game's social map, choosing Apple fails with a toast before
        // any login page stays open.
        val result = showLogin()
        click("sdk_login_other_options")
        click("APPLE")
        assertToast("Apple login is not configured for this game.")
        // No Apple service id in the game's config: the page answers at once and the buttons come back.
        assertFalse(currentScreen() is AppleLoginFragment)
        assertTrue(currentScreen() is LoginOptionsFragment)
        // The options screen's view is visible again after the failure, so the user can pick
        // another login.
        assertEquals(View.VISIBLE, currentScreen()!!.view!!.visibility)
        assertNull(result.user)
    }
}
