/*
 * Exercises the email login, register and forgot-password forms reached from the login screen,
 * with canned replies keyed by a piece of the request path. Each test first shows that invalid
 * input is refused with a toast and sends no /api/login/ request. It then sets a reply and checks
 * that the next submit either shows the server's message or ends with the user handed to the
 * LoginListener. openEmailLogin is the shared entry: it opens the login screen, taps EMAIL, waits
 * for the form, and returns the LoginResult that later records the listener's answer.
 */
package vng.com.sdk.internal.core.ui.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment

/**
 * The email screens, opened from the login screen's Email button (EmailSocialProvider): login,
 * register and forgot password. Input is checked before any request; the server's answer is shown
 * or the user goes to the game's LoginListener.
 */
@RunWith(RobolectricTestRunner::class)
internal class EmailScreensTest : ScreenTestBase() {

    /**
     * A success reply for user u7. Login and register both use it, so both can assert the same
     * userId.
     */
    private val user = """{"returnCode":1,"data":{"userID":"u7","email":"a@b.co","sessionID":"s7"}}"""

    private fun openEmailLogin(): LoginResult {
        val result = showLogin()
        click("EMAIL")
        waitForScreen(EmailLoginFragment::class.java)
        return result
    }

    /**
     * Counts only login API calls, so the empty-input checks can assert that nothing reached the
     * server.
     */
    private fun loginRequests() = requests.filter { it.contains("/api/login/") }

    @Test
    fun emailLoginRefusesEmptyInputAndShowsTheServersMessage() {
        // The failure reply is set up front but is used only once both fields are filled. The two
        // empty-field submits must send nothing.
        replies["createUser/email"] = """{"returnCode":-5,"message":"Wrong email or password"}"""
        val result = openEmailLogin()
        click("sdk_form_submit")
        assertToast("Please enter your email.")
        type("sdk_form_email", "a@b.co")
        click("sdk_form_submit")
        assertToast("Please enter your password.")
        assertTrue(loginRequests().isEmpty())

        type("sdk_form_password", "wrongpass")
        click("sdk_form_submit")
        assertToast("Wrong email or password")
        // Exactly one request: the refused submits before it added none.
        assertEquals(1, loginRequests().size)
        assertNull(result.user)
        // A server refusal leaves the user on the form with no user reported.
        assertTrue(currentScreen() is EmailLoginFragment)
    }

    @Test
    fun emailLoginHandsTheUserToTheLoginListener() {
        replies["createUser/email"] = user
        val result = openEmailLogin()
        type("sdk_form_email", "a@b.co")
        type("sdk_form_password", "secret12")
        click("sdk_form_submit")
        waitUntil { result.answered }
        assertEquals("u7", result.user?.userId)
        assertTrue(loginRequests().any { it.contains("createUser/email") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registerRefusesAMismatchedPasswordAndLogsTheNewUserIn() {
        val result = openEmailLogin()
        click("sdk_form_second_link")
        assertTrue(currentScreen() is EmailRegisterFragment)
        type("sdk_form_email", "new@b.co")
        type("sdk_form_password", "secret12")
        type("sdk_form_confirm_password", "secret13")
        click("sdk_form_submit")
        assertToast("The passwords do not match.")
        assertTrue(loginRequests().isEmpty())

        // Keyed by the path prefix, so this reply answers the register call whichever endpoint
        // under /api/login/ it uses.
        replies["/api/login/"] = user
        type("sdk_form_confirm_password", "secret12")
        click("sdk_form_submit")
        waitUntil { result.answered }
        assertEquals("u7", result.user?.userId)
        // One request in all, because the mismatched attempt was stopped on the device.
        assertEquals(1, loginRequests().size)
    }

    @Test
    fun forgotPasswordRefusesAnEmptyEmailAndShowsTheServersAnswer() {
        openEmailLogin()
        type("sdk_form_email", "a@b.co")
        click("sdk_form_first_link")
        assertTrue(currentScreen() is EmailForgotPasswordFragment)
        assertEquals("a@b.co", text("sdk_form_email")) // carried from the login screen
        // Clearing the field checks that the forgot-password form validates its own input rather
        // than relying on the carried value.
        type("sdk_form_email", "")
        click("sdk_form_submit")
        assertToast("Please enter your email.")
        assertTrue(loginRequests().isEmpty())

        // A refusal keeps the user on the forgot-password form.
        replies["forgetPassword"] = """{"returnCode":-2,"message":"No account with this email"}"""
        type("sdk_form_email", "a@b.co")
        click("sdk_form_submit")
        assertToast("No account with this email")
        assertTrue(currentScreen() is EmailForgotPasswordFragment)

        replies["forgetPassword"] = """{"returnCode":1,"message":"We sent you an email"}"""
        // The same email is submitted again. Success returns to the email login screen, and the
        // activity stays open because no login has finished.
        click("sdk_form_submit")
        assertToast("We sent you an email")
        waitForScreen(EmailLoginFragment::class.java)
        assertFalse(activity.isFinishing)
    }
}
