/*
 * Drives the old kit's secure-account linking end to end under Robolectric, using canned server
 * answers by path (answers), the recorded requests (sent, form) and the alert and wait helpers.
 * Each test primes the init call with a session id and its channels, calls linkAccount for a guest
 * user and confirms the first alert. It then works the controller GTSDK puts on top: it fills and
 * submits the form, picks a channel, presses back or recreates the activity. The listener's last
 * callback lands in result, and the tests check what reached the server, its MD5 signatures
 * included, and whether each view left the view tree.
 */
package vng.com.gtsdk

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vng.com.gtsdk.core.helper.Utils
import vng.com.gtsdk.core.login.LinkingViewController
import vng.com.gtsdk.core.login.SecureAccount.SecureAccount
import vng.com.gtsdk.core.login.SecureAccount.SecureAccountListener
import vng.com.gtsdk.core.login.SecureAccount.SecureAccountViewController
import vng.com.gtsdk.core.login.SecureAccount.SecureChannelEnum
import vng.com.gtsdk.core.model.UserInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * The old kit's secure-account linking: after the player agrees, the server names the channel, the
 * channel's form is presented over the game by GTSDK, its input is checked before anything is
 * sent, and the signed link request closes the form.
 */
@RunWith(RobolectricTestRunner::class)
class SecureAccountLinkingTest : GTSDKTestBase() {

    /**
     * Set to "success" or "cancel" by the listener; tests wait until it is non-null to know the
     * flow has ended.
     */
    private var result: String? = null
    private val listener = object : SecureAccountListener {
        override fun onSuccess() { result = "success" }
        override fun onCancel() { result = "cancel" }
    }

    /**
     * A guest user whose userId, sessionId and oauthen are the values the init request's sig is
     * checked against.
     */
    private val user = UserInfo().apply {
        userId = "u1"; sessionId = "s1"; oauthen = "tok"; type = LoginType.GUEST.id
    }

    /**
     * Lower-case hex MD5 of the values joined with no separator; "%032x" pads to 32 digits because
     * BigInteger drops leading zeros. For example, md5("secret12") is what the link request must
     * carry as its password.
     */
    private fun md5(vararg values: String): String =
        "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(values.joinToString("").toByteArray())))

    /** Agrees to secure the account; the server offers the e-mail channel. */
    private fun openEmailForm(): LinkingViewController {
        // The init answer names session ss1 and only the email channel, so the email form opens
        // without the chooser that the two-channel test gets.
        answers["/api/login/secureAccount/init/guest"] = """{"returnCode":1,"data":{"secureSessionID":"ss1","secureChannels":["email"]}}"""
        SecureAccount().linkAccount(user, listener)
        // The first alert asks the player to agree; its positive button starts the init request.
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { GTSDK.shared.topController() != null }
        val init = sent("/api/login/secureAccount/init/guest").single().form()
        // The init sig is the MD5 of "speedvn", the user id, the session id, the token and the
        // request's own timestamp, in that order; getValue fails the test if no timestamp was
        // sent.
        assertEquals(md5("speedvn", "u1", "s1", "tok", init.getValue("timestamp")), init["sig"])
        return GTSDK.shared.topController() as LinkingViewController
    }

    /**
     * Types into the form and presses Continue; the repeat-password field is looked up with ?. so
     * the helper also works on a form without it.
     */
    private fun LinkingViewController.fill(account: String, password: String, again: String) {
        getView().findViewById<EditText>(R.id.txtAccount)!!.setText(account)
        getView().findViewById<EditText>(R.id.txtPassword)!!.setText(password)
        getView().findViewById<EditText>(R.id.txtRePassword)?.setText(again)
        getView().findViewById<android.view.View>(R.id.btnContinue)!!.performClick()
    }

    /** The alert a refused input shows; it is closed after reading. */
    private fun refusal(): String {
        // Each refusal is read and then dismissed, so the next bad input raises a fresh alert of
        // its own.
        val alert = latestAlert()!!
        val message = alert.message()
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return message
    }

    @Test
    fun theEmailFormRefusesBadInputThenSendsTheSignedLinkAndCloses() {
        val form = openEmailForm()
        assertTrue(form.getView().isShown)
        assertEquals(Utils.getString(R.string.linkingWith, "Email"), form.getView().findViewById<android.widget.TextView>(R.id.lblTitle)!!.text.toString())

        // Bad inputs are tried one at a time: a malformed address, a 3-character password, then
        // repeats that differ; each must bring up its own message.
        form.fill("not-an-email", "secret12", "secret12")
        assertEquals(Utils.getString(R.string.invalidEmailMessage), refusal())
        form.fill("a@b.co", "123", "123")
        assertEquals(Utils.getString(R.string.invalidPasswordMessage), refusal())
        form.fill("a@b.co", "secret12", "secret13")
        assertEquals(Utils.getString(R.string.passwordNotMatchMessage), refusal())
        // None of the refused inputs may reach the link endpoint.
        assertTrue(sent("/api/login/secureAccount/secure").isEmpty())

        answers["/api/login/secureAccount/secure"] = """{"returnCode":1}"""
        form.fill("a@b.co", "secret12", "secret12")
        waitUntil { GTSDK.shared.topController() == null }
        val link = sent("/api/login/secureAccount/secure").single().form()
        assertEquals("a@b.co", link["u"])
        // The password is sent as its MD5 rather than as the typed text.
        assertEquals(md5("secret12"), link["p"])
        // The link sig is the MD5 of "speedvn", the session id from the init answer, the email,
        // the hashed password, the channel name and the timestamp.
        assertEquals(md5("speedvn", "ss1", "a@b.co", md5("secret12"), "email", link.getValue("timestamp")), link["sig"])
        assertNull(GTSDK.shared.topController())
        // Closing detaches the form's view from its parent instead of just hiding it.
        assertEquals(null, form.getView().parent)

        // A confirmation alert follows the link; the listener's result is awaited only after that
        // alert is dismissed.
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { result != null }
        assertEquals("success", result)
    }

    @Test
    fun theChooserOpensTheZingFormAndItsLinkLeavesTheGameClear() {
        answers["/api/login/secureAccount/init/guest"] = """{"returnCode":1,"data":{"secureSessionID":"ss1","secureChannels":["email","zing"]}}"""
        SecureAccount().linkAccount(user, listener)
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { GTSDK.shared.topController() != null }
        val chooser = GTSDK.shared.topController() as SecureAccountViewController
        // The chooser's channel buttons use SecureChannelEnum values as their view ids.
        chooser.getView().findViewById<android.view.View>(SecureChannelEnum.ZING_ID.value())!!.performClick()
        waitUntil { GTSDK.shared.topController() is LinkingViewController }
        val form = GTSDK.shared.topController() as LinkingViewController
        assertEquals(Utils.getString(R.string.linkingWith, "ZingID"), form.getView().findViewById<android.widget.TextView>(R.id.lblTitle)!!.text.toString())

        answers["/api/login/secureAccount/secure"] = """{"returnCode":1}"""
        // The ZingID form takes a plain user name, and an empty repeat password still lets the
        // request through.
        form.fill("racer", "secret12", "")
        waitUntil { GTSDK.shared.topController() == null }
        assertEquals("zing", sent("/api/login/secureAccount/secure").single().form()["type"])
        // After the link, the chooser under the form is removed from the view tree as well.
        assertEquals(null, chooser.getView().parent)
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { result != null }
        assertEquals("success", result)
    }

    /** Recreated under its form (as on rotation), the game shows the next form in its new window. */
    @Test
    fun aFormOpenedAfterTheGameIsRecreatedShowsInTheNewActivity() {
        // GTSDK follows the activities of the application it first attached to; each test has its own.
        GTSDK::class.java.getDeclaredField("lifecycleRegistered").apply { isAccessible = true }.setBoolean(GTSDK.shared, false)
        // A fresh activity; attach makes it the window GTSDK draws into.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        GTSDK.shared.attach(screen.get())
        openEmailForm()
        // Recreating destroys the old window, and GTSDK must drop its controllers with it, so
        // topController is null.
        screen.recreate()
        assertNull(GTSDK.shared.topController())
        // Clears the first init request so the single() check inside openEmailForm sees only the
        // second one.
        requests.clear()
        val form = openEmailForm()
        // The new form is rooted in the recreated activity's decor view, not in the destroyed
        // one's.
        assertSame(screen.get().window.decorView, form.getView().rootView)
    }

    @Test
    fun backOnTheFormDismissesItAndEndsTheLinkingSession() {
        val form = openEmailForm()
        assertSame(form, GTSDK.shared.topController())

        // While a form is showing, GTSDK consumes the back press and returns true.
        assertTrue(GTSDK.shared.handleBackPressed())
        waitUntil { result != null }

        assertNull(GTSDK.shared.topController())
        assertEquals(null, form.getView().parent)
        // Backing out sends the init answer's session id to invalidate, then reports cancel.
        assertEquals("ss1", sent("/api/login/secureAccount/invalidate").single().form()["secureSessionID"])
        assertEquals("cancel", result)
    }
}
