/*
 * Drives the secure-account linking flow under Robolectric. Each test starts the SDK, signs a user
 * in, sets canned server replies, calls a PASS entry point, then works the opened activity's
 * widgets. It checks both the requests that were sent and what the listener heard. openChannel
 * holds the shared opening steps, so a secureAccount/init reply must be set before
 * PASS.linkingAccount, and the activity must be open before any view is touched. Each test builds
 * its own Heard, so flags never carry over from one test to the next.
 */
package vng.com.sdk.internal.core.ui.account

import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.CheckUserBindingAccountListener
import vng.com.sdk.core.interfaces.SecureAccountListener
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailSecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountFragment

/** PASS.linkingAccount (secure account by email or Zing ID), linkingAccountEnabled and checkUserBindingAccount. */
@RunWith(RobolectricTestRunner::class)
class SecureAccountScreenTest : AccountScreenTestBase() {

    /**
     * A Google-type user with a session. Signing it in turns linkingAccountEnabled on, unlike the
     * guest with secureAcnStatus false in the last test.
     */
    private val user = UserInfo(userId = "u1", oauthen = "tok", sessionId = "s1", loginType = LoginType.GOOGLE)

    /**
     * Records which of the two SecureAccountListener callbacks fired. Both start false, so a test
     * can assert that one fired and the other did not.
     */
    private inner class Heard : SecureAccountListener {
        var linked = false
        var cancelled = false
        override fun onSuccess() { linked = true }
        override fun onCancel() { cancelled = true }
    }

    /** Opens the linking screen of PASS.linkingAccount with the server's channels and picks [channel]'s button. */
    private fun openChannel(heard: Heard, channel: Int): FragmentActivity {
        // The init reply names two channels, so the list gets exactly two buttons in the reply's
        // order. Index 0 leads to EmailSecureAccountFragment and index 1 to
        // ZingSecureAccountFragment, as the tests assert.
        answers["secureAccount/init"] = """{"returnCode":1,"data":{"secureSessionID":"ss1","secureChannels":["EM","ZM"]}}"""
        PASS.linkingAccount(heard)
        val activity = openStarted()
        // Waiting for both the fragment and a child count of two keeps the click from running
        // before the init reply has filled the list. Without it, getChildAt could return null or
        // the wrong button.
        waitFor { activity.screen<SecureAccountFragment>() != null && activity.view<LinearLayout>(R.id.lltChannels).childCount == 2 }
        (activity.view<LinearLayout>(R.id.lltChannels).getChildAt(channel) as Button).performClick()
        // Lets the click's fragment transaction run, so the caller finds the channel's form
        // already showing.
        idle()
        return activity
    }

    @Test
    fun linkingByEmailSendsTheSecureSessionsFormAndTheListenerHearsSuccess() {
        startSdk()
        signIn(user)
        val heard = Heard()
        val activity = openChannel(heard, 0)
        assertTrue(activity.screen<EmailSecureAccountFragment>() != null)
        activity.type(R.id.txtAccount, "a@b.co")
        activity.type(R.id.txtPassword, "secret12")
        // The confirmation differs from the password on purpose. The form must refuse it on the
        // device, which the next assertion proves by finding no secureAccount/secure request.
        activity.type(R.id.txtRePassword, "secret13")
        activity.click(R.id.btnContinue)
        idle()
        assertEquals(listOf<String>(), requestsTo("secureAccount/secure"))

        // The secure reply echoes the session id that init handed out.
        answers["secureAccount/secure"] = """{"returnCode":1,"message":"ok","data":{"secureSessionID":"ss1"}}"""
        activity.type(R.id.txtRePassword, "secret12")
        activity.click(R.id.btnContinue)
        waitFor { heard.linked }
        val sent = requestsTo("secureAccount/secure").single()
        // The form is URL-encoded, so the @ of the email arrives as %40. The session id from init
        // must be sent back with it.
        assertTrue(sent, sent.contains("secureSessionID=ss1") && sent.contains("u=a%40b.co"))
        // Success both notifies the listener and finishes the activity, and onCancel must not fire
        // as well.
        assertTrue(activity.isFinishing)
        assertFalse(heard.cancelled)
    }

    @Test
    fun linkingByZingIdNeedsAUserNameThenTheListenerHearsSuccess() {
        startSdk()
        signIn(user)
        val heard = Heard()
        val activity = openChannel(heard, 1)
        assertTrue(activity.screen<ZingSecureAccountFragment>() != null)
        // Only a password is typed at first. The ZM form also needs an account name, so the
        // listener hears success only after the name is added.
        activity.type(R.id.txtPassword, "secret12")
        activity.click(R.id.btnContinue)
        idle()

        answers["secureAccount/secure"] = """{"returnCode":1,"message":"ok","data":{"secureSessionID":"ss1"}}"""
        activity.type(R.id.txtAccount, "zinguser")
        activity.click(R.id.btnContinue)
        waitFor { heard.linked }
        assertTrue(heard.linked)
    }

    @Test
    fun cancellingTheLinkingClosesTheSessionAndTheListenerHearsCancel() {
        startSdk()
        signIn(user)
        val heard = Heard()
        // One channel is enough here, because the test never picks a channel; it cancels from the
        // channel screen.
        answers["secureAccount/init"] = """{"returnCode":1,"data":{"secureSessionID":"ss1","secureChannels":["EM"]}}"""
        PASS.linkingAccount(heard)
        val activity = openStarted()
        // Waits for the init call so a session id exists before cancel. Otherwise there would be
        // no session to invalidate.
        waitFor { requestsTo("secureAccount/init").isNotEmpty() }
        idle()
        activity.click(R.id.btnCancel)
        waitFor { heard.cancelled && requestsTo("secureAccount/invalidate").isNotEmpty() }
        assertTrue(heard.cancelled)
        // Cancel must invalidate the very session init opened, so the invalidate request carries
        // ss1.
        assertTrue(requestsTo("secureAccount/invalidate").single().contains("ss1"))
    }

    @Test
    fun linkingIsEnabledByTheBootAndTheUsersStatusAndBindingFollowsTheUsersMapFlag() {
        startSdk()
        // Linking stays disabled before any sign-in, even though the SDK has booted.
        assertFalse(PASS.linkingAccountEnabled())
        signIn(user)
        assertTrue(PASS.linkingAccountEnabled())
        // A guest whose secureAcnStatus is false turns linking off again, which shows the flag
        // follows the current user.
        signIn(UserInfo(userId = "u2", loginType = LoginType.GUEST, secureAcnStatus = false))
        assertFalse(PASS.linkingAccountEnabled())

        var bound: Boolean? = null
        val listener = object : CheckUserBindingAccountListener { override fun onResult(isBound: Boolean) { bound = isBound } }
        PASS.checkUserBindingAccount(listener)
        // The answer arrives synchronously: bound is read right after the call, with no wait. A
        // user without the map flag counts as unbound.
        assertEquals(false, bound)
        // Setting map=true on the new user is what flips the answer to true.
        signIn(UserInfo(userId = "u3", loginType = LoginType.GUEST, map = true))
        PASS.checkUserBindingAccount(listener)
        assertEquals(true, bound)
    }
}
