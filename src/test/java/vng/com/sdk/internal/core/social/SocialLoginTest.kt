/*
 * Drives each provider's login through directLogin, which returns a LoginResult and the screen it
 * opened. The test then plays the provider's side by filling a form, redirecting the WebView or
 * returning an activity result through Robolectric shadows. Shared state from the base class links
 * the steps: answer sets the JSON reply for the requests that follow, and sent and
 * createUserRequests expose the requests made so far, which assertSession searches for the
 * expected createUser path. Checks on a LoginResult must come after await, which idles until it is
 * done. Tests that log in twice check the last recorded request, or that none was made.
 */
package vng.com.sdk.internal.core.social

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.ZaloAccessToken
import vng.com.sdk.internal.core.data.models.Social

/**
 * Each provider's login as the game starts it (PASS.directLogin), fed the provider's answer the way
 * its screen, callback or activity result gives it: the game session is created on the server and
 * the user reaches the LoginListener, or the provider's cancel/failure comes back as the SDK's error.
 */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest : SocialTestBase() {

    /**
     * Exact error text for a user cancel; the Facebook and Google tests expect it verbatim.
     */
    private val cancelled = "Login was cancelled. [9003]"

    /**
     * Returns the same LoginResult after idling until done is set, so calls chain as
     * login.await().error.
     */
    private fun LoginResult.await() = also { idleUntil { done } }

    /**
     * Passes only with no error, the user ids u1 and s1, and at least one createUser request on
     * exactly the given path. The list of sent paths is the failure message, so a wrong route
     * shows what was actually called.
     */
    private fun assertSession(login: LoginResult, path: String) {
        assertNull(login.error)
        assertEquals(sent.map { it.path }.toString(), "u1", login.user?.userId)
        assertEquals("s1", login.user?.sessionId)
        assertTrue(sent.map { it.path }.toString(), createUserRequests().any { it.requestUrl!!.encodedPath == path })
    }

    /**
     * Sets only the fields passed in, so null keeps whatever text the field already holds, such as
     * the Zing user name the screen fills in itself; then clicks submit.
     */
    private fun FragmentActivity.submitForm(email: String? = null, password: String? = null) {
        email?.let { view<EditText>("sdk_form_email").setText(it) }
        password?.let { view<EditText>("sdk_form_password").setText(it) }
        view<Button>("sdk_form_submit").performClick()
    }

    @Test
    fun guestPlaysFromItsScreenWhichShowsAServerRefusal() {
        // A returnCode -3 reply must not end the login: it is toasted as "banned [8000]" and done
        // stays false, so the same screen can submit again.
        answer = """{"returnCode":-3,"message":"banned"}"""
        val (login, screen) = directLogin(SocialType.GUEST)
        screen.submitForm()
        // The request completes off the test thread, so the test waits for a toast before reading
        // it.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("banned [8000]", ShadowToast.getTextOfLatestToast())
        assertTrue(!login.done)

        // Restoring the successful reply lets the second submit on the same screen create the
        // session.
        answer = ANSWER
        screen.submitForm()
        assertSession(login.await(), "/api/login/createUser/guest")
    }

    @Test
    fun emailLogsInFromItsForm() {
        val (login, screen) = directLogin(SocialType.EMAIL)
        screen.submitForm("a@b.co", "secret12")
        assertSession(login.await(), "/api/login/createUser/email")
        assertEquals("a@b.co", createUserRequests().last().requestUrl!!.queryParameter("email"))
    }

    @Test
    fun zingIdLogsInFromItsForm() {
        val (login, screen) = directLogin(SocialType.ZINGID)
        idle(10) // the screen fills in the last Zing user name first
        screen.submitForm("zuser", "secret12")
        assertSession(login.await(), "/api/login/auth/zing")
        assertEquals("zuser", createUserRequests().last().requestUrl!!.queryParameter("u"))
    }

    @Test
    fun appleCancelComesBackAndItsAuthorizationCodeCreatesTheSession() {
        configure(SocialType.APPLE to Social(clientId = "com.game.web", redirectUrl = "https://game.example/apple"))
        // Reads the state parameter from the URL the WebView last loaded and echoes it in the
        // redirect. The redirect is fed straight to the shadow's WebViewClient instead of being
        // loaded.
        fun redirect(screen: FragmentActivity, query: (String?) -> String) {
            val web = screen.view<WebView>("sdk_web_view")
            val state = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("state")
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://game.example/apple?" + query(state))
        }
        val (cancel, screen) = directLogin(SocialType.APPLE)
        redirect(screen) { "error=user_cancelled_authorize&state=$it" }
        // Only the prefix is checked, so any bracketed code after it passes.
        assertTrue(cancel.await().error.orEmpty(), cancel.error.orEmpty().startsWith("Login was cancelled"))

        val (login, again) = directLogin(SocialType.APPLE)
        redirect(again) { "code=C1&state=$it" }
        assertSession(login.await(), "/api/login/createUser/apple")
        // The authorization code and the configured clientId must reach the server as oauthCode
        // and clientID.
        val request = createUserRequests().last().requestUrl!!
        assertEquals("C1", request.queryParameter("oauthCode"))
        assertEquals("com.game.web", request.queryParameter("clientID"))
    }

    @Test
    fun facebookOpensItsLoginAndItsCancelOrErrorComesBack() {
        configure(SocialType.FACEBOOK to Social(appId = "123456", clientToken = "client-token"))
        // FacebookActivity, as facebook-login's manifest declares it
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = app.packageName; name = "com.facebook.FacebookActivity"
        })
        val (login, screen) = directLogin(SocialType.FACEBOOK)
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", started.intent.component?.className)
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(cancelled, login.await().error)

        val (failed, again) = directLogin(SocialType.FACEBOOK)
        val second = shadowOf(again).nextStartedActivityForResult
        // RESULT_OK with no data intent makes LoginManager's own message come back as the error,
        // and no createUser request is sent.
        shadowOf(again).receiveResult(second.intent, Activity.RESULT_OK, null)
        assertEquals("Unexpected call to LoginManager.onActivityResult", failed.await().error)
        assertTrue(createUserRequests().isEmpty())
    }

    @Test
    fun googleSignInCancelOrAnAccountWithoutTheTokenServiceComeBackAsErrors() {
        configure(SocialType.GOOGLE to Social(clientId = "web-client.apps.googleusercontent.com"))
        val (login, screen) = directLogin(SocialType.GOOGLE)
        val started = shadowOf(screen).nextStartedActivityForResult
        assertTrue(started.intent.component!!.className.endsWith("SignInHubActivity"))
        // The cancel status travels in the googleSignInStatus extra, under the key the sign-in
        // result is read from.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED))
        assertEquals(cancelled, login.await().error)

        // The account comes back, but Google's token service (Play services) is absent here.
        val (failed, again) = directLogin(SocialType.GOOGLE)
        val second = shadowOf(again).nextStartedActivityForResult
        // A signed-in account plus a success status still fails at the token step here, so the SDK
        // reports its network error and sends nothing.
        shadowOf(again).receiveResult(second.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account("player@gmail.com", "com.google")))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        assertEquals("Network error. Please check your connection and try again. [9001-34]", failed.await().error)
        assertTrue(createUserRequests().isEmpty())
    }

    @Test
    fun zaloWithoutTheZaloAppEndsInZalosError() {
        // No screen is used: with the Zalo app absent here, the login ends at once with Zalo's
        // message.
        val (login, _) = directLogin(SocialType.ZALO)
        assertEquals("Zalo is not available on this device", login.await().error)
    }

    /** A stored Zalo token is renewed once its lifetime has passed since it was received. */
    @Test
    fun aZaloTokenExpiresItsLifetimeAfterItWasReceived() {
        // Worked numbers: a token received 3,600,000 ms ago with lifetime 3600 counts as expired.
        // One received 60,000 ms later, 59 minutes ago, does not. So the lifetime is compared in
        // seconds against a receive time in milliseconds.
        val hourAgo = System.currentTimeMillis() - 3_600_000
        assertTrue(ZaloAccessToken("token", "refresh", 3600, hourAgo).isExpired())
        assertFalse(ZaloAccessToken("token", "refresh", 3600, hourAgo + 60_000).isExpired())
    }

    @Test
    fun instagramAndGgidHaveNoLoginHere() {
        // Unsupported types fail with the type's name in the message; first takes the LoginResult
        // and ignores the screen.
        assertEquals("INSTAGRAM is not supported!", directLogin(SocialType.INSTAGRAM).first.await().error)
        assertEquals("GGID is not supported!", directLogin(SocialType.GGID).first.await().error)
    }
}
