/*
 * Drives the login module on the VNG channel through PASS against the mock server. Its answer
 * override returns guest user u1 with session s1 for createUser/guest, and session s2 for
 * createGameSession. login2Channel opens IMSDK's proxy activity, which opens PASS's LoginFragment
 * with a LoginMode chosen from the sub-channel; the tests run those screens, press buttons and
 * read what innerListener hears. A channel login that succeeds arrives as an onNotify map of
 * channel parameters, and failures arrive through onResult. Other tests seed PASS's stored guest
 * and IMSDK's stored login to check quick login, logout and bind.
 */
package com.tencent.imsdk.android

import android.view.View
import com.tencent.imsdk.android.api.IMSDKResult
import com.tencent.imsdk.android.api.login.IMSDKLoginResult
import com.tencent.imsdk.android.base.IMSDKDB4Login
import com.tencent.imsdk.android.base.IMSDKListener
import com.tencent.imsdk.android.base.IMSDKModules
import com.tencent.imsdk.android.base.IMSDKProxyActivity
import com.tencent.imsdk.android.base.login.IMSDKLoginBase
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment

/** IMSDK's login module on the VNG channel (VNGLogin), as the host loads it, logging in through PASS. */
@RunWith(RobolectricTestRunner::class)
class VNGLoginAdapterTest : VNGAdapterTestBase() {

    /**
     * Paths are matched by prefix, so a path that goes on after these parts still matches,
     * including createGameSession/guest. Every other path falls back to the base class's boot
     * answer.
     */
    override fun answer(path: String): String = when {
        path.startsWith("/api/login/createUser/guest") ->
            """{"returnCode":1,"data":{"userID":"u1","sessionID":"s1"}}"""
        path.startsWith("/api/login/createGameSession") ->
            """{"returnCode":1,"data":{"userID":"u1","sessionID":"s2"}}"""
        else -> super.answer(path)
    }

    /**
     * Lazy, so the module is fetched after startGame has initialized IMSDK.
     */
    private val login: IMSDKLoginBase by lazy { IMSDKModules.getModule<IMSDKLoginBase>("login", "VNG", game) }
    private val notified = mutableListOf<Map<String, String>>()
    private val results = mutableListOf<IMSDKResult>()
    /**
     * Keeping onNotify maps and onResult results apart lets a test tell a login that reached the
     * channel from one that ended with a code.
     */
    private val innerListener = object : IMSDKListener<Map<String, String>> {
        override fun onNotify(data: Map<String, String>) { notified += data }
        override fun onResult(result: IMSDKResult) { results += result }
    }

    /** login2Channel opens the proxy activity, whose start opens PASS's login screen: that screen's intent. */
    private fun loginThroughProxy(subChannel: String): android.content.Intent {
        // The proxy is run so that it opens PASS's login screen. That screen is returned unrun, so
        // the caller can read its mode or run it.
        login.login2Channel(IMSDKLoginBase.LoginAction.LOGIN, subChannel, innerListener)
        val proxy = startedIntent()!!
        assertEquals(IMSDKProxyActivity::class.java.name, proxy.component!!.className)
        runStarted(proxy)
        val screen = startedIntent()!!
        assertEquals(LoginFragment::class.java.name, sdkScreen(screen))
        return screen
    }

    /**
     * Null when the screen's arguments carry no LoginMode.
     */
    private fun modeOf(screen: android.content.Intent): LoginMode? =
        @Suppress("DEPRECATION") sdkArguments(screen).getParcelable(SdkKeys.LOGIN_MODE)

    @Test
    fun guestLoginComesBackToIMSDKAsChannel21WithTheUserAndSession() {
        val screen = runStarted(loginThroughProxy("VNG_GU"))
        // The form's submit button exists only after the fragment's view is built.
        waitUntil { screen.findViewById<View>(R.id.sdk_form_submit) != null }
        // the player plays as a guest
        screen.findViewById<View>(R.id.sdk_form_submit)!!.performClick()
        // Waiting for either list means a failed login shows as a failed assertion rather than a
        // hang.
        waitUntil { notified.isNotEmpty() || results.isNotEmpty() }

        assertTrue(requests.any { it.startsWith("/api/login/createUser/guest") })
        val params = notified.single()
        // Channel 21, with the user and session from the createUser/guest answer.
        assertEquals("21", params["iChannel"])
        assertEquals("u1", params["userID"])
        assertEquals("s1", params["sessionID"])
        // the game's id, from the manifest's IMSDK_VNG_GAME_ID: the one its game config (GTSDK.json) names
        assertEquals(PassManager.instance.gameInfo.get().gameID, params["gameID"])
        assertFalse(params["gameID"].isNullOrEmpty())
        // a guest has no social token: the adapter sends an empty access token, the session is the credential
        assertEquals("", params["Access_Token"])
        assertEquals("0", params["iWithChannel"])
        // A successful login reports only through onNotify, never through onResult.
        assertTrue(results.isEmpty())
        assertTrue(login.isChannelLogin())

        // IMSDK's server answered: the channel fields of its result come from the VNG user
        val ret = login.modifyLoginResultAsChannel(IMSDKLoginResult(1, 1))
        assertEquals(21, ret.channelId)
        assertEquals("u1", ret.channelUserId)
        assertTrue(ret.channelToken.isNullOrEmpty())
        assertEquals("s1", JSONObject(ret.retExtraJson).getString("sessionId"))
    }

    @Test
    fun eachSubChannelOpensItsPassLogin() {
        // "" and "VNG" show the login form; every other sub-channel asks PASS for a direct login
        // of its social type.
        val expected = mapOf(
            "" to LoginMode.ShowLoginFormMode,
            "VNG" to LoginMode.ShowLoginFormMode,
            "VNG_ZM" to LoginMode.DirectLogin(SocialType.ZINGID),
            "VNG_FB" to LoginMode.DirectLogin(SocialType.FACEBOOK),
            "VNG_GG" to LoginMode.DirectLogin(SocialType.GOOGLE),
            "VNG_GU" to LoginMode.DirectLogin(SocialType.GUEST),
            // PASS has no Line login
            "VNG_LN" to LoginMode.DirectLogin(SocialType.UNKNOWN),
        )
        // associateWith runs one login per key, and comparing whole maps reports every wrong mode
        // at once.
        assertEquals(expected, expected.keys.associateWith { modeOf(loginThroughProxy(it)) })
    }

    @Test
    fun theLoginFormAndTheZingIdFormShow() {
        val form = runStarted(loginThroughProxy(""))
        waitUntil { form.findViewById<View>(R.id.sdk_login_buttons) != null }
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.sdk_login_buttons)!!.visibility)

        val zing = runStarted(loginThroughProxy("VNG_ZM"))
        waitUntil { zing.findViewById<View>(R.id.sdk_form_email) != null }
        assertEquals(View.VISIBLE, zing.findViewById<View>(R.id.sdk_form_password)!!.visibility)
        assertTrue(results.isEmpty() && notified.isEmpty())
    }

    @Test
    fun facebookGoogleAndLineWithoutTheirServiceAnswer9999AndCloseTheProxy() {
        // a game whose config names no Facebook app or Google client
        PassManager.instance.gameInfo.get().socialMap?.keys?.removeAll(listOf(SocialType.FACEBOOK, SocialType.GOOGLE))
        // With the Facebook and Google configs removed and no Line login in PASS, each sub-channel
        // has to fail with 9999.
        for (sub in listOf("VNG_FB", "VNG_GG", "VNG_LN")) {
            results.clear()
            login.login2Channel(IMSDKLoginBase.LoginAction.LOGIN, sub, innerListener)
            // With no argument, runStarted waits for the next intent: first the proxy, then the
            // login screen it opens.
            val proxy = runStarted()
            runStarted()
            waitUntil { results.isNotEmpty() }
            assertEquals(9999, results.single().imsdkRetCode)
            // The failure text is used as the assertion message, and it must not come from a
            // NullPointerException.
            assertFalse(results.single().thirdRetMsg, results.single().thirdRetMsg.contains("NullPointer"))
            // A failed login must also close the proxy activity.
            assertTrue(proxy.isFinishing)
        }
        assertTrue(notified.isEmpty())
    }

    /**
     * runBlocking waits until PASS's stored user config holds guest u1 with session s1 and token
     * t1.
     */
    private fun storeGuest() = runBlocking {
        PassManager.instance.userConfig.updateData {
            setUserInfo(LoginType.GUEST, UserInfo(userId = "u1", sessionId = "s1", oauthen = "t1", loginType = LoginType.GUEST))
        }
    }

    @Test
    fun quickLoginReusesTheStoredSession() {
        // without an IMSDK login stored, the host's answer (need login) passes through
        var answer: IMSDKLoginResult? = null
        // With nothing stored, quickLogin answers synchronously with the host's 10.
        login.quickLogin { answer = it }
        assertEquals(10, answer!!.imsdkRetCode)

        storeGuest()
        // The stored IMSDK login names VNG_GU, channel 21, user u1 and token t1. Its expiry is set
        // to Long.MAX_VALUE, the largest value a long can hold.
        app.getSharedPreferences("IMSDKDB4Login", 0).edit().putString("openId", "o1").putString("channel", "VNG_GU")
            .putInt("channelId", 21).putString("channelUserId", "u1").putString("channelToken", "t1")
            .putLong("channelTokenExpire", Long.MAX_VALUE).commit()
        answer = null
        login.quickLogin { answer = it }
        // The quick login opens an activity that must run before any answer comes.
        runStarted()
        waitUntil { answer != null }
        // PASS renewed the stored guest session; a guest reuses IMSDK's stored login as it is
        assertTrue(requests.any { it.startsWith("/api/login/createGameSession/guest") })
        assertEquals(1, answer!!.imsdkRetCode)
        assertEquals("u1", answer!!.channelUserId)
        assertEquals("t1", answer!!.channelToken)
        // PASS's current session is now the renewed s2, while the IMSDK answer keeps the stored
        // token t1.
        assertEquals("s2", PASS.getCurrentUserInfo()!!.sessionId)
    }

    @Test
    fun logoutEndsTheChannelLogin() {
        storeGuest()
        assertTrue(login.isChannelLogin())
        val answers = mutableListOf<IMSDKResult>()
        login.logout { answers += it }
        // Waits until PASS has no current user and the listener has answered.
        waitUntil { PASS.getCurrentUserInfo() == null && answers.isNotEmpty() }
        assertFalse(login.isChannelLogin())
        // Logout also clears IMSDK's stored login result.
        assertNull(IMSDKDB4Login.getLoginResult(app))
        assertTrue(answers.all { it.imsdkRetCode == 1 })
    }

    @Test
    fun bindIsUnsupported() {
        var answer: IMSDKLoginResult? = null
        // bind answers 7 synchronously, before the listener variable is read.
        login.bind(IMSDKLoginResult(1, 1), "", { answer = it })
        assertEquals(7, answer!!.imsdkRetCode)
    }
}
