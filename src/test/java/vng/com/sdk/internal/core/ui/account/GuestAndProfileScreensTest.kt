/*
 * Exercises the guest and profile screens in MainActivity. They are opened by route with
 * openRoute, or reached by navigating from the login screen that PASS.showLogin or PASS.quickLogin
 * starts. Each flow first submits input the screen must refuse, checked by the absence of the
 * matching request, then valid input. The valid step is checked by the request, the stored user,
 * the listener and the activity finishing. The game's listeners are reached through the
 * LoginListener passed to PASS or, for binding, through a LoginResultHandler registered with
 * listen. The last two tests cover steps that follow a login: the extra registration form and the
 * policy 13 dialog.
 */
package vng.com.sdk.internal.core.ui.account

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.LoginResultHandler
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileFragment
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment
import vng.com.sdk.internal.core.helper.extensions.readBlocking
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyDialog
import vng.com.sdk.internal.core.PassManager

/**
 * The guest's account screens (protect, recover, forgot password), the profile and the extra
 * registration info, opened in the SDK's activity by their route or from the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class GuestAndProfileScreensTest : AccountScreenTestBase() {

    /**
     * A guest stored as signed in by signIn. The bind and quick-login answers echo its id g1.
     */
    private val guest = UserInfo(userId = "g1", sessionId = "s1", loginType = LoginType.GUEST)

    /** The handler PASS gives the login-result key, with the game's listeners. */
    private fun listen(setup: LoginResultHandler.() -> Unit) =
        BroadcastHelper.get(app).register(LoginResultHandler(EventNames.LOGIN_SOCIAL).apply(setup))

    @Test
    fun protectGuestRefusesAMismatchedConfirmationThenBindsTheEmailAndTheBindListenerGetsTheUser() {
        startSdk()
        signIn(guest)
        var bound: UserInfo? = null
        listen {
            bindAccountListener = object : BindAccountListener {
                override fun onBoundAccountSuccess(userInfo: UserInfo) { bound = userInfo }
                override fun onClose() {}
            }
        }
        val activity = openRoute(ProtectGuestFragment::class.java)
        activity.type(R.id.txtAccount, "a@b.co")
        activity.type(R.id.txtPassword, "secret12")
        // The confirmation differs from the password, so the screen must stop before sending
        // mapGuestEmail.
        activity.type(R.id.txtRePassword, "secret13")
        activity.click(R.id.btnContinue)
        idle()
        assertEquals(listOf<String>(), requestsTo("mapGuestEmail"))

        // The bind answer returns g1 with the email. The stored user's map flag then turns true,
        // as asserted below.
        answers["mapGuestEmail"] = """{"returnCode":1,"data":{"userID":"g1","email":"a@b.co"}}"""
        activity.type(R.id.txtRePassword, "secret12")
        activity.click(R.id.btnContinue)
        waitFor { bound != null }
        assertEquals("g1", bound?.userId)
        assertEquals("a@b.co", bound?.email)
        assertTrue(lastUser()!!.map)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGuestsLoginAtTheGamesProtectCounterOffersTheProtectScreenAndCancelPlaysOnAsTheGuest() {
        startSdk()
        // A quick guest login renews the session through createGameSession/guest, answered here
        // with session s2.
        answers["createGameSession/guest"] = """{"returnCode":1,"data":{"userID":"g1","sessionID":"s2"}}"""
        signIn(guest)
        // Starting from one stored guest login, the two quick logins below are the second and the
        // third.
        runBlocking { PassManager.instance.userConfig.updateData { setGuestLoginCount(1) } }
        /** PASS.quickLogin renews the stored guest; the screen it ran in and what the listener got. */
        fun quickLogin(): Pair<FragmentActivity, () -> UserInfo?> {
            var user: UserInfo? = null
            PASS.quickLogin(object : LoginListener {
                override fun onSuccess(userInfo: UserInfo) { user = userInfo }
                override fun onFail(error: Error?) {}
            })
            // The lambda reads the captured user later, after the waits.
            return openStarted() to { user }
        }

        // the second guest login (the game's counter is 3) plays on at once
        val (second, secondUser) = quickLogin()
        waitFor { secondUser() != null }
        // No protect screen was shown on the second login.
        assertNull(second.screen<ProtectGuestFragment>())

        // the third offers the protect screen first; its cancel plays on as the unbound guest
        val (third, thirdUser) = quickLogin()
        waitFor { third.screen<ProtectGuestFragment>()?.view != null }
        assertNull(thirdUser())
        third.click(R.id.btnCancel)
        waitFor { thirdUser() != null }
        assertEquals("g1", thirdUser()?.userId)
        // map stays false because the guest was never bound.
        assertFalse(thirdUser()!!.map)
        assertTrue(third.isFinishing)
    }

    @Test
    fun recoveringTheGuestFromTheLoginSupportRefusesAMalformedEmailThenTheGameGetsTheRestoredGuest() {
        startSdk()
        var user: UserInfo? = null
        PASS.showLogin(object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { user = userInfo }
            override fun onFail(error: Error?) {}
        })
        val activity = openStarted()
        // The support link leads to a screen whose second link opens guest recovery.
        activity.click(R.id.sdk_login_support)
        activity.click(R.id.sdk_form_second_link)
        assertTrue(activity.screen<RecoveryGuestFragment>()!!.isVisible)
        // The malformed email is refused on the screen, so no recoverGuestEmail request is sent.
        activity.type(R.id.txtAccount, "not-an-email")
        activity.type(R.id.txtPassword, "secret12")
        activity.click(R.id.btnContinue)
        idle()
        assertEquals(listOf<String>(), requestsTo("recoverGuestEmail"))

        answers["recoverGuestEmail"] = """{"returnCode":1,"data":{"userID":"g9","sessionID":"s9","accountName":"Guest 9"}}"""
        activity.type(R.id.txtAccount, "a@b.co")
        // The password typed earlier is still in its field, so only the account is replaced.
        activity.click(R.id.btnContinue)
        waitFor { user != null }
        assertEquals("g9", user?.userId)
        assertEquals("g9", lastUser()?.userId)
        // The restored account is stored as the current user with the guest login type.
        assertEquals(LoginType.GUEST, lastUser()?.loginType)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guestForgotPasswordFromTheGuestLoginRefusesAMalformedEmailThenSendsItAndShowsTheAnswer() {
        startSdk()
        PASS.showLogin(object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) {}
            override fun onFail(error: Error?) {}
        })
        val activity = openStarted()
        // The guest button is found by its LoginType tag.
        tap(activity.screen<LoginFragment>()!!.requireView().findViewWithTag<Button>(LoginType.GUEST))
        waitFor { activity.screen<GuestLoginFragment>() != null }
        assertTrue(activity.screen<GuestLoginFragment>() != null)
        // The first link of the guest login form opens forgot password.
        activity.click(R.id.sdk_form_first_link)
        assertTrue(activity.screen<GuestForgotPasswordFragment>() != null)
        activity.type(R.id.sdk_form_email, "not-an-email")
        activity.click(R.id.sdk_form_submit)
        assertEquals(listOf<String>(), requestsTo("forgetPassword"))

        answers["forgetPassword"] = """{"returnCode":1,"message":"mail sent"}"""
        activity.type(R.id.sdk_form_email, "a@b.co")
        activity.click(R.id.sdk_form_submit)
        waitFor { toast() == "mail sent" }
        assertEquals("mail sent", toast())
        // The email is form-encoded in the body, where the at sign becomes %40.
        assertTrue(requestsTo("forgetPassword").single().contains("a%40b.co"))
        idle()
        // After the answer, the screen returns to guest login.
        assertTrue(activity.screen<GuestLoginFragment>()!!.isVisible)
    }

    @Test
    fun profileShowsTheSignedInUserAndClosesWithoutOne() {
        startSdk()
        signIn(UserInfo(userId = "u1", email = "a@b.co", displayName = "An", loginType = LoginType.EMAIL))
        val activity = openRoute(ProfileFragment::class.java)
        // contains rather than equality, since the labels add text around each value.
        assertTrue(activity.view<TextView>(R.id.tvUserId).text.contains("u1"))
        assertTrue(activity.view<TextView>(R.id.tvEmail).text.contains("a@b.co"))
        assertTrue(activity.view<TextView>(R.id.tvDisplayName).text.contains("An"))
        activity.click(R.id.btnClose)
        assertTrue(activity.isFinishing)

        PASS.logout()
        waitFor { lastUser() == null }
        // After logout there is no stored user, so the profile route finishes as soon as it opens.
        assertTrue(openRoute(ProfileFragment::class.java).isFinishing)
    }

    @Test
    fun aLoginWhoseUserOwesRegistrationInfoAsksForItRefusesAMissingRequiredFieldThenTheGameGetsTheUser() {
        startSdk()
        // the login server sends the fields to fill encrypted, under the key the SDK reads them with
        val fields = """{"2":{"index":2,"text":"Phone","type":"phone"},"1":{"index":1,"text":"Name","type":"name","required":true}}"""
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec("REPLACE_WITH_KEY".toByteArray(), "AES")) }
        // Encrypted with AES in ECB mode with PKCS5 padding, then encoded as standard Base64, the
        // form in which the info field is read back.
        val info = Base64.getEncoder().encodeToString(cipher.doFinal(fields.toByteArray()))
        // With bypass false, the login stops at the registration form instead of completing.
        val user = """{"returnCode":1,"data":{"userID":"e2","sessionID":"s2","accountName":"e2@b.co","registerExtInfo":{"bypass":false,"info":"$info"}}}"""
        var got: UserInfo? = null
        PASS.showLogin(object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { got = userInfo }
            override fun onFail(error: Error?) {}
        })
        val activity = openStarted()
        // Waits for the registration form rather than for the activity to finish, since the login
        // stops there.
        loginWithEmail(activity, user) { activity.screen<UpdateUserFragment>()?.view != null }
        val inputs = activity.view<LinearLayout>(R.id.lltFields)
        assertEquals(listOf("Name *", "Phone"), (0 until inputs.childCount).map { (inputs.getChildAt(it) as EditText).hint.toString() })
        // Submitting with the required Name empty sends nothing and leaves the game without a
        // user.
        activity.click(R.id.btnContinue)
        idle()
        assertEquals(listOf<String>(), requestsTo("updateExtInfo"))
        assertNull(got)

        answers["updateExtInfo"] = """{"returnCode":1,"message":"updated"}"""
        (inputs.getChildAt(0) as EditText).setText("Nguyen An")
        activity.click(R.id.btnContinue)
        waitFor { got != null }
        // The typed name travels in the update request.
        assertTrue(requestsTo("updateExtInfo").single().contains("Nguyen"))
        assertEquals("e2", got?.userId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun policy13DialogAfterLoginDeclineEndsWithoutAUserAcceptStoresAndReportsItAndTheGameGetsTheUser() {
        // This boot answer switches the policy 13 step on for this SDK start, so it is set before
        // startSdk.
        boot = """{"secure_account_status":1,"returnCode":"1","country":"VN","vn_policy_13":{"status":1}}"""
        startSdk()
        val user = """{"returnCode":1,"data":{"userID":"e2","sessionID":"s2","accountName":"e2@b.co"}}"""
        listOf("auth/email", "createUser/email", "createGameSession/email").forEach { answers[it] = user }
        var got: UserInfo? = null
        var failed: Error? = null
        /** Logs in by email on the login screen PASS.showLogin opens, up to the policy dialog. */
        fun loginTillPolicy(): PolicyDialog {
            PASS.showLogin(object : LoginListener {
                override fun onSuccess(userInfo: UserInfo) { got = userInfo }
                override fun onFail(error: Error?) { failed = error ?: Error() }
            })
            val activity = openStarted()
            tap(activity.screen<LoginFragment>()!!.requireView().findViewWithTag<Button>(LoginType.EMAIL))
            waitFor { activity.findViewById<EditText>(R.id.sdk_form_email) != null }
            activity.type(R.id.sdk_form_email, "e2@b.co")
            activity.type(R.id.sdk_form_password, "secret12")
            activity.click(R.id.sdk_form_submit)
            var dialog: PolicyDialog? = null
            fun find(fm: androidx.fragment.app.FragmentManager): PolicyDialog? =
                fm.fragments.filterIsInstance<PolicyDialog>().firstOrNull() ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
            waitFor { dialog = find(activity.supportFragmentManager); dialog?.view != null }
            return dialog!!
        }
        fun PolicyDialog.press(text: Int) {
            val row = requireView().findViewById<LinearLayout>(R.id.sdk_policy_buttons)!!
            // Picks the button whose text equals the string resource, so the test does not depend
            // on the order of the buttons.
            tap((0 until row.childCount).map { row.getChildAt(it) }.first { (it as? TextView)?.text?.toString() == getString(text) })
        }

        loginTillPolicy().press(R.string.sdk_policy13_decline)
        // Declining fails the login and clears the current user; the wait covers both before the
        // checks run.
        waitFor { failed != null && lastUser() == null }
        assertTrue(failed != null)
        assertNull(got)
        // the declined user is not kept as the current one
        assertNull(lastUser())
        // The acceptance flag for e2 stays off after a decline.
        assertFalse(PassManager.instance.userConfig.readBlocking().isAcceptedP13("e2"))
        failed = null
        // Requests after this count belong to the second login.
        val before = requests.size
        loginTillPolicy().press(R.string.sdk_policy13_accept)
        // Accepting sends a report carrying the user id and login type, which the test waits for
        // along with the listener.
        waitFor { got != null && requests.drop(before).any { it.contains("userID=e2") && it.contains("loginType") } }
        assertEquals("e2", got?.userId)
        assertNull(failed)
        assertTrue(PassManager.instance.userConfig.readBlocking().isAcceptedP13("e2"))
        // The report carries the user id and login type but not the email.
        assertTrue(requests.drop(before).any { it.contains("userID=e2") && it.contains("loginType") && !it.contains("email") })
    }
}
