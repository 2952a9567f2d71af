/*
 * Covers switching, managing and binding accounts through the SDK's activity, with canned server
 * replies under Robolectric. Each test signs a user in, calls a PASS entry point and opens the
 * started activity. Guests are routed to the switch prompt or the protect-guest screen. Other
 * users go through the login screen in a QuickLogin mode that names the action it serves. Heard
 * implements all three listener interfaces, so one object can watch any flow. loginWithEmail, used
 * once the login screen is open, yields the user e2 that the assertions check.
 */
package vng.com.sdk.internal.core.ui.account

import android.widget.Button
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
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
import vng.com.sdk.core.interfaces.CheckUserBindingAccountListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainViewModel
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment

/**
 * PASS.switchAccount, manageAccount and bindAccount through their screens to the login (a guest's
 * bind: to the protect-guest screen) and back to the game's listener.
 */
@RunWith(RobolectricTestRunner::class)
class SwitchAndManageAccountTest : AccountScreenTestBase() {

    /**
     * A guest with a session. Its GUEST login type is what routes bind to the protect-guest
     * screen, while a Facebook user goes through the login instead.
     */
    private val guest = UserInfo(userId = "gst-3030", sessionId = "s1", loginType = LoginType.GUEST)

    /** Records what the account listeners hear. */
    private inner class Heard : SwitchAccountListener, ManageAccountListener, BindAccountListener {
        var switched: UserInfo? = null
        var bound: UserInfo? = null
        var closed = false
        override fun onSwitchAccountSuccess(userInfo: UserInfo) { switched = userInfo }
        override fun onBoundAccountSuccess(userInfo: UserInfo) { bound = userInfo }
        override fun onClose() { closed = true }
    }

    /**
     * Reads the LoginMode the login screen was opened with from its arguments. The result is null
     * when the current screen is not a LoginFragment, so a comparison fails on the assertion
     * instead of throwing.
     */
    private fun loginModeOf(activity: FragmentActivity): LoginMode? =
        activity.screen<LoginFragment>()?.requireArguments()?.getParcelable(LoginMainViewModel.KEY_LOGIN_MODE)

    @Test
    fun aGuestMustTickIUnderstandThenSwitchesThroughTheLoginAndTheListenerGetsTheNewUser() {
        startSdk()
        signIn(guest)
        val heard = Heard()
        PASS.switchAccount(heard)
        val activity = openStarted()
        assertTrue(activity.screen<SwitchAccountFragment>() != null)
        val primary = activity.view<Button>(R.id.btnSwitchAccountPrimary)
        // A guest's switch is gated: the primary button stays disabled until the I-understand box
        // is checked.
        assertFalse("refused until the guest ticks", primary.isEnabled)
        activity.view<CompoundButton>(R.id.rbUnderstand).isChecked = true
        assertTrue(primary.isEnabled)
        activity.click(R.id.btnSwitchAccountPrimary)
        // The switch prompt hands off to the login screen in quick-login mode tagged
        // SWITCH_ACCOUNT. The user who logs in there is the one delivered to
        // onSwitchAccountSuccess.
        assertEquals(LoginMode.QuickLogin(LoginAction.SWITCH_ACCOUNT), loginModeOf(activity))
        loginWithEmail(activity)
        waitFor { heard.switched != null }
        assertEquals("e2", heard.switched?.userId)
        assertFalse(heard.closed)
    }

    @Test
    fun switchAccountWithNobodySignedInClosesAndTheListenerHearsClose() {
        startSdk()
        val heard = Heard()
        PASS.switchAccount(heard)
        val activity = openStarted()
        // With nobody signed in there is nothing to switch, so the flow reports onClose and
        // finishes the activity.
        waitFor { heard.closed }
        assertTrue(activity.isFinishing)
        assertNull(heard.switched)
    }

    /**
     * Reads the binding state through checkUserBindingAccount. The callback must fire before the
     * call returns; otherwise bound stays null and the !! throws.
     */
    private fun isBound(): Boolean {
        var bound: Boolean? = null
        PASS.checkUserBindingAccount(object : CheckUserBindingAccountListener {
            override fun onResult(isBound: Boolean) { bound = isBound }
        })
        return bound!!
    }

    /** On the protect-guest screen [activity] shows, asks to map the guest to kim.le@corp.vn. */
    private fun protectWithEmail(activity: FragmentActivity) {
        // Waits for the fragment's view and not just the fragment, since typing needs its fields
        // to exist.
        waitFor { activity.screen<ProtectGuestFragment>()?.view != null }
        activity.type(R.id.txtAccount, "kim.le@corp.vn")
        activity.type(R.id.txtPassword, "secret12")
        // The confirmation matches the password, so the form passes its own check and submits.
        activity.type(R.id.txtRePassword, "secret12")
        activity.click(R.id.btnContinue)
    }

    @Test
    fun manageAccountLinkAsAGuestMapsTheGuestToTheEmailAndTheListenerGetsTheBoundGuest() {
        startSdk()
        signIn(guest)
        assertFalse(isBound())
        // The mapGuestEmail success reply keeps the guest's id and adds the email. So the bound
        // user the listener gets is still gst-3030, now with an email.
        answers["mapGuestEmail"] = """{"returnCode":1,"data":{"userID":"gst-3030","email":"kim.le@corp.vn"}}"""
        val heard = Heard()
        PASS.manageAccount(heard)
        val activity = openStarted()
        activity.click(R.id.btnBindAccount)
        protectWithEmail(activity)
        waitFor { heard.bound != null }
        assertEquals("gst-3030", heard.bound?.userId)
        assertEquals("kim.le@corp.vn", heard.bound?.email)
        // The bind goes through mapGuestEmail with the email URL-encoded and never through
        // createUser/email. That keeps the guest's identity rather than creating a new account.
        assertTrue(requestsTo("mapGuestEmail").single().contains("kim.le%40corp.vn"))
        assertEquals(listOf<String>(), requestsTo("createUser/email"))
        // After the bind, checkUserBindingAccount answers true for the same signed-in guest.
        assertTrue(isBound())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun manageAccountOpensTheSwitchPromptAndATapOutsideClosesWithoutAUser() {
        startSdk()
        signIn(guest)
        val heard = Heard()
        PASS.manageAccount(heard)
        val activity = openStarted()
        activity.click(R.id.btnSwitchAccount)
        assertTrue(activity.screen<SwitchAccountFragment>() != null)
        // Back returns from the switch prompt to the manage screen. The tap on the layout outside
        // the content then dismisses the whole flow with onClose and no bound user.
        activity.onBackPressed()
        idle()
        activity.click(R.id.layout)
        waitFor { heard.closed }
        assertTrue(activity.isFinishing)
        assertNull(heard.bound)
    }

    @Test
    fun bindAccountAsAGuestShowsTheServersRefusalAndCancelClosesWhileAnotherUserBindsThroughTheLogin() {
        startSdk()
        signIn(guest)
        // A negative returnCode is a refusal. Its message must show as a toast while the
        // protect-guest screen stays open, so the user can still cancel.
        answers["mapGuestEmail"] = """{"returnCode":-2,"message":"Email already linked"}"""
        val refused = Heard()
        PASS.bindAccount(refused)
        var activity = openStarted()
        protectWithEmail(activity)
        // startsWith lets the toast carry extra text after the server's message.
        waitFor { toast()?.startsWith("Email already linked") == true }
        assertTrue(toast()!!.startsWith("Email already linked"))
        assertNull(refused.bound)
        activity.click(R.id.btnCancel)
        waitFor { refused.closed }
        assertTrue(activity.isFinishing)
        assertNull(refused.bound)
        // A refused bind leaves the guest unbound.
        assertFalse(isBound())

        // a user who is not a guest binds through the login in bind mode
        signIn(UserInfo(userId = "f1", sessionId = "s1", loginType = LoginType.FACEBOOK))
        // Signing in a Facebook user replaces the guest, so the same bindAccount call now takes
        // the login route in BIND_ACCOUNT mode.
        val heard = Heard()
        PASS.bindAccount(heard)
        activity = openStarted()
        assertEquals(LoginMode.QuickLogin(LoginAction.BIND_ACCOUNT), loginModeOf(activity))
        loginWithEmail(activity)
        waitFor { heard.bound != null }
        // The bound user is the one who logged in through the login screen, not the account signed
        // in before.
        assertEquals("e2", heard.bound?.userId)
    }
}
