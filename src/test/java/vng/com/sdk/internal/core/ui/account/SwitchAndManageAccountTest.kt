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
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainViewModel
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment

/** PASS.switchAccount, manageAccount and bindAccount through their screens to the login and back to the game's listener. */
@RunWith(RobolectricTestRunner::class)
class SwitchAndManageAccountTest : AccountScreenTestBase() {

    private val guest = UserInfo(userId = "g1", sessionId = "s1", loginType = LoginType.GUEST)

    /** Records what the account listeners hear. */
    private inner class Heard : SwitchAccountListener, ManageAccountListener, BindAccountListener {
        var switched: UserInfo? = null
        var bound: UserInfo? = null
        var closed = false
        override fun onSwitchAccountSuccess(userInfo: UserInfo) { switched = userInfo }
        override fun onBoundAccountSuccess(userInfo: UserInfo) { bound = userInfo }
        override fun onClose() { closed = true }
    }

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
        assertFalse("refused until the guest ticks", primary.isEnabled)
        activity.view<CompoundButton>(R.id.rbUnderstand).isChecked = true
        assertTrue(primary.isEnabled)
        activity.click(R.id.btnSwitchAccountPrimary)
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
        waitFor { heard.closed }
        assertTrue(activity.isFinishing)
        assertNull(heard.switched)
    }

    @Test
    fun manageAccountBindsThroughTheLoginInBindModeAndTheListenerGetsTheBoundUser() {
        startSdk()
        signIn(guest)
        val heard = Heard()
        PASS.manageAccount(heard)
        val activity = openStarted()
        activity.click(R.id.btnBindAccount)
        assertEquals(LoginMode.QuickLogin(LoginAction.BIND_ACCOUNT), loginModeOf(activity))
        loginWithEmail(activity)
        waitFor { heard.bound != null }
        assertEquals("e2", heard.bound?.userId)
        assertNull(heard.switched)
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
        activity.onBackPressed()
        idle()
        activity.click(R.id.layout)
        waitFor { heard.closed }
        assertTrue(activity.isFinishing)
        assertNull(heard.bound)
    }

    @Test
    fun bindAccountOpensTheLoginInBindModeAndGivesTheBoundUserOrClose() {
        startSdk()
        signIn(guest)
        val heard = Heard()
        PASS.bindAccount(heard)
        var activity = openStarted()
        assertEquals(LoginMode.QuickLogin(LoginAction.BIND_ACCOUNT), loginModeOf(activity))
        loginWithEmail(activity)
        waitFor { heard.bound != null }
        assertEquals("e2", heard.bound?.userId)

        val refused = Heard()
        PASS.bindAccount(refused)
        activity = openStarted()
        activity.click(R.id.sdk_login_close)
        waitFor { refused.closed }
        assertNull(refused.bound)
    }
}
