/*
 * Checks the floating event button. showEventButton adds an EventButtonView to the game activity's
 * content and starts the SDK activity that fetches the items. The button then fills its child row
 * from the server's answer, and hideEventButton removes it. The second test first completes an
 * autoLogin by email, so the fetch uses the user that this login stored rather than one written
 * directly. The last test asks for Facebook profile and friends with no Facebook app configured,
 * and expects failures, with the bad friends page refused by the SDK's own check.
 */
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
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment
import vng.com.sdk.internal.core.ui.views.EventButtonView

/** The floating event button (alone and after auto login) and the social actions screen. */
@RunWith(RobolectricTestRunner::class)
class EventButtonAndSocialTest : AccountScreenTestBase() {

    @Test
    fun theEventButtonAsksTheServerForTheSignedInUsersItemsAndShowsTheVisibleOnes() {
        startSdk()
        signIn(UserInfo(userId = "u1", sessionId = "s1", loginType = LoginType.GUEST))
        // Only item A has both an image and show true. B is hidden and C has no image, so one
        // child is expected below.
        answers["EventButton.show"] = """{"show":true,"size":40,"data":[
            {"image":"${server.url("/icon1.png")}","index":2,"link":"https://game.example/a","name":"A","show":true},
            {"image":"${server.url("/icon2.png")}","index":1,"link":"https://game.example/b","name":"B","show":false},
            {"index":3,"link":"https://game.example/c","name":"C","show":true}]}"""
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        PASS.showEventButton(game, EventButtonPosition.TOP_RIGHT)
        // single fails if the call added no event button view or more than one.
        val button = game.findViewById<ViewGroup>(android.R.id.content)!!.let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<EventButtonView>().single()
        }
        // The SDK activity the call started does the fetch and finishes afterwards, as asserted
        // below.
        val sdk = openStarted()
        waitFor { button.findViewById<LinearLayout>(R.id.lltChild)!!.childCount > 0 }
        val sent = requestsTo("EventButton.show").single()
        // The fetch carries the id of the user stored by signIn.
        assertTrue(sent, sent.contains("userID=u1"))
        // the hidden item and the one without an image get no button
        assertEquals(1, button.findViewById<LinearLayout>(R.id.lltChild)!!.childCount)
        assertTrue(sdk.isFinishing)

        PASS.hideEventButton()
        // Hiding detaches the view from the game's content.
        assertNull(button.parent)
    }

    @Test
    fun afterAutoLoginTheEventButtonAsksForTheItemsOfTheUserAutoLoginSignedIn() {
        startSdk()
        answers["EventButton.show"] = """{"show":true,"data":[{"image":"${server.url("/icon.png")}","index":1,"link":"https://game.example/a","show":true}]}"""
        var user: UserInfo? = null
        PASS.autoLogin(object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { user = userInfo }
            override fun onFail(error: Error?) {}
        })
        // The screen autoLogin started takes the email login, which stores user e2 with session
        // s2.
        loginWithEmail(openStarted())
        waitFor { user != null }
        assertEquals("e2", user?.userId)

        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        PASS.showEventButton(game, EventButtonPosition.BOTTOM_LEFT)
        val button = game.findViewById<ViewGroup>(android.R.id.content)!!.let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<EventButtonView>().single()
        }
        openStarted()
        waitFor { button.findViewById<LinearLayout>(R.id.lltChild)!!.childCount > 0 }
        val sent = requestsTo("EventButton.show").single()
        // Both the user id and the session s2 from the email login go out with the fetch.
        assertTrue(sent, sent.contains("userID=e2") && sent.contains("s2"))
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
        // a game whose config names no Facebook app
        PassManager.instance.gameInfo.get().socialMap?.remove(SocialType.FACEBOOK)
        val profile = Heard<SocialUserInfo>()
        PASS.getProfileSocial(SocialType.FACEBOOK, profile)
        val activity = openStarted()
        // Depending on how fast the failure arrives, the social screen is either still showing or
        // already finishing.
        assertTrue(activity.screen<SocialFragment>() != null || activity.isFinishing)
        waitFor { profile.failure != null || profile.cancelled || profile.result != null }
        assertNull(profile.result)
        // Only the lack of success is fixed; either a failure or a cancel is accepted.
        assertTrue(profile.failure != null || profile.cancelled)

        val friends = Heard<List<SocialUserInfo>>()
        // A negative offset is refused with the message below, and the screen then finishes.
        PASS.getFriendsSocial(GetFriendsSocialType.Facebook(offset = -1, count = 10), friends)
        val second = openStarted()
        waitFor { friends.failure != null }
        assertEquals("Invalid offset -1: it must not be negative.", friends.failure)
        assertTrue(second.isFinishing)
    }
}
