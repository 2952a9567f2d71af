/*
 * Exercises the friend module on the VNG channel from the IMSDK call to the result its listener
 * gets. A call opens IMSDK's proxy activity, which starts the SDK screen on SocialFragment with a
 * SocialAction, and the tests compare that action with what the request should map to.
 * runWithFacebook runs that screen and the FacebookActivity it starts, and lets the test act on
 * Facebook's dialog. It then hands the activity's result back to the screen by hand and waits for
 * the single IMSDK result. Unsupported channels or types, and missing data, must answer
 * synchronously and start nothing.
 */
package com.tencent.imsdk.android

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.tencent.imsdk.android.api.IMSDKResult
import com.tencent.imsdk.android.api.relation.IMSDKFriendReqInfo
import com.tencent.imsdk.android.base.IMSDKModules
import com.tencent.imsdk.android.base.IMSDKProxyActivity
import com.tencent.imsdk.android.base.relation.IMSDKFriendBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vng.com.sdk.configureSocial
import vng.com.sdk.facebookDialogPage
import vng.com.sdk.failToLoad
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.enums.SocialFriendType
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment

/**
 * IMSDK's friend module on the VNG channel (VNGFriend, with VNGTaskRunner's proxy activity), as the
 * host loads it: Facebook invite, share and friends through PASS. The invite and the shares reach
 * Facebook's share kit; with no Facebook app and no Facebook servers here, its answer comes back to
 * IMSDK (a cancel as 2, a failure as 9999).
 */
@RunWith(RobolectricTestRunner::class)
class VNGFriendAdapterTest : VNGAdapterTestBase() {

    /**
     * Lazy, so the module is fetched after startGame has initialized IMSDK for this test.
     */
    private val friend: IMSDKFriendBase by lazy { IMSDKModules.getModule<IMSDKFriendBase>("friend", "VNG", game) }
    private val results = mutableListOf<IMSDKResult>()

    /**
     * Defaults to type 0 and the facebook social type. The channel is put into the JSON as it
     * stands, and a null channel leaves extraJson null for the bad-input case.
     */
    private fun request(type: Int = 0, channel: String? = "facebook") = IMSDKFriendReqInfo().apply {
        this.type = type
        extraJson = if (channel == null) null else """{"mtosocialtype":"$channel"}"""
    }

    /** The proxy activity the call opened runs the social step: the SDK screen it opens, and its action. */
    private fun socialStepThroughProxy(): Pair<Intent, SocialAction?> {
        // The proxy must be the first thing the call started. Running it makes it start the SDK
        // screen that socialStep reads.
        val proxy = startedIntent()!!
        assertEquals(IMSDKProxyActivity::class.java.name, proxy.component!!.className)
        runStarted(proxy)
        return socialStep()
    }

    /**
     * Reads the next started intent directly, so it also serves calls that open the SDK screen
     * without the proxy.
     */
    private fun socialStep(): Pair<Intent, SocialAction?> {
        val screen = startedIntent()!!
        assertEquals(SocialFragment::class.java.name, sdkScreen(screen))
        @Suppress("DEPRECATION")
        return screen to sdkArguments(screen).getParcelable(SdkKeys.SOCIAL_ACTION)
    }

    /**
     * Facebook set up for the game (app id in modules.social), with INTERNET granted as Android
     * grants it at install, and no Facebook session (one an earlier test left in Facebook's SDK).
     */
    private fun facebookConfigured() {
        configureSocial(SocialType.FACEBOOK to Social(appId = "123456", clientToken = "client-token"))
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        if (FacebookSdk.isInitialized()) AccessToken.setCurrentAccessToken(null)
    }

    /**
     * Runs PASS's social screen and the Facebook activity it starts, where [inFacebook] acts; the
     * activity's result goes back to the screen, and the IMSDK listener hears the outcome.
     */
    private fun runWithFacebook(screen: Intent, inFacebook: () -> Unit = {}): IMSDKResult {
        // The SDK screen has to run first, because it is the one that starts FacebookActivity.
        val sdk = runStarted(screen)
        val started = startedIntent()!!
        assertEquals(FacebookActivity::class.java.name, started.component!!.className)
        val facebook = runStarted(started)
        inFacebook()
        // Waiting for isFinishing means the result code and intent are final before they are read.
        waitUntil { facebook.isFinishing }
        // Robolectric does not pass results between the activities run here, so the Facebook
        // result goes back to the screen as Android would return it for the started intent.
        shadowOf(sdk).receiveResult(started, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        waitUntil { results.isNotEmpty() }
        // single() fails if the listener heard nothing or heard more than once.
        return results.single()
    }

    @Test
    fun facebookInviteOpensFacebooksRequestDialogAndClosingItIsACancel() {
        facebookConfigured()
        friend.invite(request().apply { content = "Race with me" }, { results += it })
        val (screen, action) = socialStepThroughProxy()
        // The request's content becomes the invite text, and the invite is aimed at APP_NON_USERS.
        assertEquals(SocialAction.INVITE_FRIENDS(InviteFriendsSocialType.Facebook("Race with me", SocialFriendType.APP_NON_USERS)), action)
        val result = runWithFacebook(screen) {
            val url = Uri.parse(shadowOf(facebookDialogPage()).lastLoadedUrl)
            // The path and the message are read from the URL that Facebook's dialog page last
            // loaded.
            assertEquals("/v16.0/dialog/apprequests", url.path)
            assertEquals("Race with me", url.getQueryParameter("message"))
            ShadowDialog.getLatestDialog().cancel() // the player closes it
        }
        // Closing the dialog reaches IMSDK as a cancel, code 2.
        assertEquals(2, result.imsdkRetCode)
    }

    @Test
    fun facebookLinkShareOpensFacebooksFeedDialogWhosePageCannotLoadHere() {
        facebookConfigured()
        // IMSDK's link, imagePath, title and content in GTFacebookSocial.shareLink's order
        friend.share(request(3).apply {
            link = "https://game.example/race"; imagePath = "https://game.example/cup.png"
            title = "New record"; content = "1:02.3 on Saigon"
        }, { results += it })
        val (screen, action) = socialStepThroughProxy()
        // FacebookLink takes title and content first, then link and image, which is not the order
        // of the request's fields.
        assertEquals(SocialAction.SHARE_TO_SOCIAL(ShareType.FacebookLink("New record", "1:02.3 on Saigon",
            "https://game.example/race", "https://game.example/cup.png")), action)
        var url = Uri.EMPTY
        val result = runWithFacebook(screen) {
            val page = facebookDialogPage()
            url = Uri.parse(shadowOf(page).lastLoadedUrl)
            // failToLoad makes the page fail, and the error text must reach the IMSDK result.
            page.failToLoad()
        }
        // Facebook's link share takes the link and a quote; the page shows the link's own preview
        assertEquals("/v16.0/dialog/feed", url.path)
        assertEquals("https://game.example/race", url.getQueryParameter("link"))
        assertEquals("1:02.3 on Saigon", url.getQueryParameter("quote"))
        // The failed page becomes 9999, with the network error kept in thirdRetMsg.
        assertEquals(9999, result.imsdkRetCode)
        assertTrue(result.thirdRetMsg, result.thirdRetMsg.contains("net::ERR_NAME_NOT_RESOLVED"))
    }

    @Test
    fun facebookImageShareGivesPassThePhotoWhichFacebookCannotShowWithoutItsAppOrASession() {
        facebookConfigured()
        // A 4x4 ARGB bitmap compressed to PNG puts a real image file in the cache folder for the
        // share to read.
        val png = java.io.File(app.cacheDir, "podium.png")
        png.outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        friend.share(request(5).apply { imagePath = png.path; title = "Podium" }, { results += it })
        val (screen, action) = socialStepThroughProxy()
        val photo = ((action as SocialAction.SHARE_TO_SOCIAL).shareType as ShareType.FacebookPhoto)
        assertEquals("Podium", photo.title)
        // The file path reaches PASS as a content URI, not as a plain file path.
        assertEquals("content", photo.imageURI!!.scheme)
        val result = runWithFacebook(screen)
        assertEquals(9999, result.imsdkRetCode)
        assertEquals("Unable to show the provided content via the web or the installed version of the Facebook app. " +
            "Some dialogs are only supported starting API 14.", result.thirdRetMsg)
    }

    @Test
    fun onePageOfFacebookFriends() {
        // The listener is empty, because only the action the screen gets is checked.
        friend.getFriendList("VNG_FB", 3, 20) { }
        val (_, action) = socialStep()
        // page 3 of 20 starts at the 41st friend
        assertEquals(SocialAction.GET_FRIENDS(GetFriendsSocialType.Facebook(40, 20)), action)
    }

    @Test
    fun unsupportedChannelsAndTypesAnswer7AndBadInput11() {
        val codes = mutableListOf<Int>()
        // Each call answers synchronously into codes in call order. sendMessage, a zalo invite,
        // share type 1, a line link share and a zalo friend list are refused with 7. A missing
        // channel, a link share with no link, a photo share with no image, page 0 and the
        // getInviteFriends call get 11.
        friend.sendMessage(request(), { codes += it.imsdkRetCode })
        friend.invite(request(channel = "zalo"), { codes += it.imsdkRetCode })
        friend.share(request(1), { codes += it.imsdkRetCode })
        friend.share(request(3, channel = "line").apply { link = "https://game.example" }, { codes += it.imsdkRetCode })
        friend.getFriendList("zalo", 1, 20) { codes += it.imsdkRetCode }
        friend.invite(request(channel = null), { codes += it.imsdkRetCode })
        friend.share(request(3), { codes += it.imsdkRetCode })
        friend.share(request(5), { codes += it.imsdkRetCode })
        friend.getFriendList("facebook", 0, 20) { codes += it.imsdkRetCode }
        friend.getInviteFriends(1, 0, "") { codes += it.imsdkRetCode }
        assertEquals(listOf(7, 7, 7, 7, 7, 11, 11, 11, 11, 11), codes)
        // None of the ten calls may have opened an activity.
        assertTrue(nothingStarted())
    }
}
