package com.tencent.imsdk.android

import android.content.Intent
import com.tencent.imsdk.android.api.IMSDKResult
import com.tencent.imsdk.android.api.relation.IMSDKFriendReqInfo
import com.tencent.imsdk.android.base.IMSDKModules
import com.tencent.imsdk.android.base.IMSDKProxyActivity
import com.tencent.imsdk.android.base.relation.IMSDKFriendBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.enums.SocialFriendType
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment

/**
 * IMSDK's friend module on the VNG channel (VNGFriend, with VNGTaskRunner's proxy activity), as the
 * host loads it: Facebook invite, share and friends through PASS. Facebook is not configured for
 * this game here, so each ends in PASS's failure, which IMSDK hears as 9999.
 */
@RunWith(RobolectricTestRunner::class)
class VNGFriendAdapterTest : VNGAdapterTestBase() {

    private val friend: IMSDKFriendBase by lazy { IMSDKModules.getModule<IMSDKFriendBase>("friend", "VNG", game) }
    private val results = mutableListOf<IMSDKResult>()

    private fun request(type: Int = 0, channel: String? = "facebook") = IMSDKFriendReqInfo().apply {
        this.type = type
        extraJson = if (channel == null) null else """{"mtosocialtype":"$channel"}"""
    }

    /** The proxy activity the call opened runs the social step: the SDK screen it opens, and its action. */
    private fun socialStepThroughProxy(): Pair<Intent, SocialAction?> {
        val proxy = startedIntent()!!
        assertEquals(IMSDKProxyActivity::class.java.name, proxy.component!!.className)
        runStarted(proxy)
        return socialStep()
    }

    private fun socialStep(): Pair<Intent, SocialAction?> {
        val screen = startedIntent()!!
        assertEquals(SocialFragment::class.java.name, sdkScreen(screen))
        @Suppress("DEPRECATION")
        return screen to sdkArguments(screen).getParcelable(SdkKeys.SOCIAL_ACTION)
    }

    /** Runs PASS's social screen; the IMSDK listener hears its outcome. */
    private fun runAndAwait(screen: Intent): IMSDKResult {
        runStarted(screen)
        waitUntil { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun facebookInviteGoesToPassAndItsFailureComesBack() {
        friend.invite(request().apply { content = "Race with me" }, { results += it })
        val (screen, action) = socialStepThroughProxy()
        assertEquals(SocialAction.INVITE_FRIENDS(InviteFriendsSocialType.Facebook("Race with me", SocialFriendType.APP_NON_USERS)), action)
        val result = runAndAwait(screen)
        assertEquals(9999, result.imsdkRetCode)
        assertFalse(result.thirdRetMsg, result.thirdRetMsg.contains("NullPointer"))
    }

    @Test
    fun facebookLinkShareGivesPassTheLinkImageTitleAndText() {
        // IMSDK's link, imagePath, title and content in GTFacebookSocial.shareLink's order
        friend.share(request(3).apply {
            link = "https://game.example/race"; imagePath = "https://game.example/cup.png"
            title = "New record"; content = "1:02.3 on Saigon"
        }, { results += it })
        val (_, action) = socialStepThroughProxy()
        assertEquals(SocialAction.SHARE_TO_SOCIAL(ShareType.FacebookLink("New record", "1:02.3 on Saigon",
            "https://game.example/race", "https://game.example/cup.png")), action)
    }

    @Test
    fun facebookImageShareGivesPassThePhotoAsAContentUriWithItsCaption() {
        val png = java.io.File(app.cacheDir, "podium.png")
        png.outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        friend.share(request(5).apply { imagePath = png.path; title = "Podium" }, { results += it })
        val (_, action) = socialStepThroughProxy()
        val photo = ((action as SocialAction.SHARE_TO_SOCIAL).shareType as ShareType.FacebookPhoto)
        assertEquals("Podium", photo.title)
        assertEquals("content", photo.imageURI!!.scheme)
    }

    @Test
    fun onePageOfFacebookFriends() {
        friend.getFriendList("VNG_FB", 3, 20) { }
        val (_, action) = socialStep()
        // page 3 of 20 starts at the 41st friend
        assertEquals(SocialAction.GET_FRIENDS(GetFriendsSocialType.Facebook(40, 20)), action)
    }

    @Test
    fun unsupportedChannelsAndTypesAnswer7AndBadInput11() {
        val codes = mutableListOf<Int>()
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
        assertTrue(nothingStarted())
    }
}
