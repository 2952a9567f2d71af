package vng.com.sdk.internal.core.ui.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.readBlocking
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyDialog
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment
import vng.com.sdk.internal.core.ui.views.EventButtonView

/** The floating event button, the social actions screen and the Policy 13 dialog at the end of a login. */
@RunWith(RobolectricTestRunner::class)
class EventButtonSocialAndPolicyTest : AccountScreenTestBase() {

    @Test
    fun theEventButtonAsksTheServerForTheSignedInUsersItemsAndShowsTheVisibleOnes() {
        startSdk()
        signIn(UserInfo(userId = "u1", sessionId = "s1", loginType = LoginType.GUEST))
        answers["EventButton.show"] = """{"show":true,"size":40,"data":[
            {"image":"${server.url("/icon1.png")}","index":2,"link":"https://game.example/a","name":"A","show":true},
            {"image":"${server.url("/icon2.png")}","index":1,"link":"https://game.example/b","name":"B","show":false},
            {"index":3,"link":"https://game.example/c","name":"C","show":true}]}"""
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        PASS.showEventButton(game, EventButtonPosition.TOP_RIGHT)
        val button = game.findViewById<ViewGroup>(android.R.id.content)!!.let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<EventButtonView>().single()
        }
        val sdk = openStarted()
        waitFor { button.findViewById<LinearLayout>(R.id.lltChild)!!.childCount > 0 }
        println(requests)
        val sent = requestsTo("EventButton.show").single()
        assertTrue(sent, sent.contains("userID=u1"))
        // the hidden item and the one without an image get no button
        assertEquals(1, button.findViewById<LinearLayout>(R.id.lltChild)!!.childCount)
        assertTrue(sdk.isFinishing)

        PASS.hideEventButton()
        assertNull(button.parent)
    }

    @Test
    fun afterAutoLoginTheEventButtonAsksForTheItemsOfTheUserAutoLoginSignedIn() {
        answers["createUser/guest"] = """{"returnCode":1,"data":{"userID":"g2","sessionID":"s2"}}"""
        startSdk()
        answers["EventButton.show"] = """{"show":true,"data":[{"image":"${server.url("/icon.png")}","index":1,"link":"https://game.example/a","show":true}]}"""
        var user: UserInfo? = null
        PASS.autoLogin(object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { user = userInfo }
            override fun onFail(error: Error?) {}
        })
        val login = openStarted()
        tap(login.screen<LoginFragment>()!!.requireView().findViewWithTag<Button>(LoginType.GUEST))
        waitFor { login.findViewById<View>(R.id.sdk_form_submit) != null }
        login.click(R.id.sdk_form_submit)
        waitFor { user != null }
        assertEquals("g2", user?.userId)

        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        PASS.showEventButton(game, EventButtonPosition.BOTTOM_LEFT)
        val button = game.findViewById<ViewGroup>(android.R.id.content)!!.let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<EventButtonView>().single()
        }
        openStarted()
        waitFor { button.findViewById<LinearLayout>(R.id.lltChild)!!.childCount > 0 }
        val sent = requestsTo("EventButton.show").single()
        assertTrue(sent, sent.contains("userID=g2") && sent.contains("s2"))
        assertEquals(1, button.findViewById<LinearLayout>(R.id.lltChild)!!.childCount)
    }

    /** Records a social action's answer. */
    private class Heard<T> : SocialListener<T> {
        var result: T? = null
        var failure: String? = null
        var cancelled = false
        override fun onSuccess(result: T) { this.result = result }
        override fun onFail(message: String?) { failure = message ?: "" }
        override fun onCancel() { cancelled = true }
    }

    @Test
    fun socialActionsEndInTheSdksFailureWithoutTheServiceAndABadPageIsRefused() {
        startSdk()
        val profile = Heard<SocialUserInfo>()
        PASS.getProfileSocial(SocialType.FACEBOOK, profile)
        val activity = openStarted()
        assertTrue(activity.screen<SocialFragment>() != null || activity.isFinishing)
        waitFor { profile.failure != null || profile.cancelled || profile.result != null }
        assertNull(profile.result)
        assertTrue(profile.failure != null || profile.cancelled)

        val friends = Heard<List<SocialUserInfo>>()
        PASS.getFriendsSocial(GetFriendsSocialType.Facebook(offset = -1, count = 10), friends)
        val second = openStarted()
        waitFor { friends.failure != null }
        assertEquals("Invalid offset -1: it must not be negative.", friends.failure)
        assertTrue(second.isFinishing)
    }

    /** Logs in as a new guest with the boot asking for the Policy 13 acceptance; returns the dialog and the login's answer. */
    private fun loginUntilPolicy(heard: Array<Any?>): Pair<Activity, PolicyDialog> {
        boot = """{"secure_account_status":1,"returnCode":"1","country":"VN","vn_policy_13":{"status":1}}"""
        answers["createUser/guest"] = """{"returnCode":1,"data":{"userID":"g2","sessionID":"s2"}}"""
        startSdk()
        PASS.showLogin(object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { heard[0] = userInfo }
            override fun onFail(error: Error?) { heard[1] = error?.message ?: "" }
        })
        val activity = openStarted()
        val login = activity.screen<LoginFragment>()!!
        tap(login.requireView().findViewWithTag<Button>(LoginType.GUEST))
        waitFor { activity.findViewById<View>(R.id.sdk_form_submit) != null }
        activity.click(R.id.sdk_form_submit)
        var dialog: PolicyDialog? = null
        // the login's requests and stores take their time on a busy machine: wait longer than usual
        repeat(3) { waitFor { dialog = login.childFragmentManager.findFragmentByTag(PolicyDialog.TAG) as? PolicyDialog; dialog != null } }
        idle()
        return activity to (dialog ?: error("no policy dialog; heard ${heard.toList()}, requests $requests"))
    }

    private fun PolicyDialog.button(text: Int): View {
        val buttons = dialog!!.findViewById<LinearLayout>(R.id.sdk_policy_buttons)!!
        dump(dialog!!.window!!.decorView)
        return (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .first { (it as? android.widget.TextView)?.text == getString(text) }
    }

    @Test
    fun acceptingThePolicyStoresItForTheUserReportsItAndHandsTheUserOn() {
        val heard = arrayOfNulls<Any>(2)
        val (_, dialog) = loginUntilPolicy(heard)
        assertNull(heard[0])
        dialog.button(R.string.sdk_policy13_accept).performClick()
        waitFor { heard[0] != null }
        waitFor { requests.any { it.contains("g2") && it.contains("olicy") } }
        println(requests)
        assertEquals("g2", (heard[0] as UserInfo).userId)
        val store = PassManager.instance.userConfig.readBlocking()
        assertTrue(store.isAcceptedP13("g2"))
        assertTrue(!store.isAcceptedP13("null"))
    }

    @Test
    fun decliningThePolicyEndsTheLoginWithoutAUser() {
        val heard = arrayOfNulls<Any>(2)
        val (activity, dialog) = loginUntilPolicy(heard)
        dialog.button(R.string.sdk_policy13_decline).performClick()
        waitFor { heard[1] != null }
        assertNull(heard[0])
        assertTrue(activity.isFinishing)
        assertTrue(!PassManager.instance.userConfig.readBlocking().isAcceptedP13("g2"))
    }
}
