/*
 * Drives the SDK's social actions through PASS: profile, friends, invite and share. Each call
 * starts an SDK screen, which the test builds with openStartedScreen before it idles the main
 * looper until the SocialResult listener holds a value, an error or a cancel. facebookSession must
 * run before any Facebook call. It puts a Facebook app into the game config, initializes the
 * Facebook SDK and installs a current access token, so the provider goes past login to its network
 * step. No Graph server or dialog page is reachable under Robolectric, so the Facebook tests check
 * only that an error comes back, and for the invite, that the page's load failure reaches the
 * listener.
 */
package vng.com.sdk.internal.core.social

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.facebookDialogPage
import vng.com.sdk.failToLoad
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.enums.SocialFriendType
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.Social

/**
 * PASS.getProfileSocial, getFriendsSocial, inviteFriends and shareToSocial: the social screen hands
 * the action to its provider, and the provider's answer reaches the game's SocialListener.
 */
@RunWith(RobolectricTestRunner::class)
class SocialActionsTest : SocialTestBase() {

    /**
     * Opens the screen the preceding PASS call started, then spins the main looper until done. It
     * returns the same result so a test can chain value or error. Called before the PASS call, it
     * would find no started activity.
     */
    private fun <T> SocialResult<T>.await() = also { openStartedScreen(); idleUntil { done } }

    private fun facebookSession() {
        // The config gives the provider its app id. The token below carries the same id, so the
        // two agree.
        configure(SocialType.FACEBOOK to Social(appId = "123456", clientToken = "client-token"))
        // as Facebook's login starts it
        if (!FacebookSdk.isInitialized()) {
            // The guard keeps a later test from initializing the Facebook SDK a second time while
            // its static state is still set.
            FacebookSdk.setApplicationId("123456"); FacebookSdk.setClientToken("client-token"); FacebookSdk.sdkInitialize(app)
        }
        // The arguments are the token, the application id and the user id fb1. The nulls leave
        // permissions, token source and the expiry and refresh dates unset.
        AccessToken.setCurrentAccessToken(AccessToken("token", "123456", "fb1", null, null, null, null, null, null, null))
    }

    @Test
    fun shareToInstagramStartsInstagramsStoryWithThePhoto() {
        val photo = Uri.parse("content://vng.test.gallery/photos/7")
        // A real 4x4 PNG, so the share step has image bytes it can decode and re-encode.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The shadow content resolver serves those bytes whenever the SDK opens the photo Uri, as
        // a gallery provider would.
        shadowOf(app.contentResolver).registerInputStream(photo, png.toByteArray().inputStream())
        val result = SocialResult<Any>()
        PASS.shareToSocial(ShareType.InstagramPhotoStory(photo), result)
        // A finished share reports an empty string as its value; being non-null, it still makes
        // done true.
        assertEquals("", result.await().value)
        // Drains the started-activity queue until it returns null and keeps the last entry.
        // openStartedScreen already took the SDK screen, so this is the intent started after it.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals("com.instagram.share.ADD_TO_STORY", intent.action)
        assertEquals("com.instagram.android", intent.`package`)
        // source_application carries the host app's package name.
        assertEquals(app.packageName, intent.getStringExtra("source_application"))
        // the photo, re-encoded into the cache and handed out by the SDK's file provider
        assertTrue(intent.data.toString().startsWith("content://${app.packageName}/cache/instagram_img/"))
    }

    @Test
    fun zaloProfileEndsInZalosError() {
        val result = SocialResult<SocialUserInfo>()
        PASS.getProfileSocial(SocialType.ZALO, result)
        // No Zalo app is installed under Robolectric, so the profile request ends in Zalo's own
        // error text.
        assertEquals("Zalo is not available on this device", result.await().error)
    }

    @Test
    fun facebookProfileAndFriendsAskTheGraphWhichIsAbsentHere() {
        facebookSession()
        val profile = SocialResult<SocialUserInfo>()
        PASS.getProfileSocial(SocialType.FACEBOOK, profile)
        // Only non-blank is checked, because the text comes from the Facebook SDK's failed network
        // call.
        assertTrue(profile.await().error.orEmpty().isNotBlank())

        val friends = SocialResult<List<SocialUserInfo>>()
        PASS.getFriendsSocial(GetFriendsSocialType.Facebook(0, 10), friends)
        assertTrue(friends.await().error.orEmpty().isNotBlank())
    }

    @Test
    fun facebookInviteOpensFacebooksRequestDialogWhosePageCannotLoadHere() {
        facebookSession()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET) // as Android grants it at install
        val invite = SocialResult<List<String>>()
        // APP_NON_USERS becomes the filters parameter of the dialog url, as asserted below.
        PASS.inviteFriends(InviteFriendsSocialType.Facebook("join me", SocialFriendType.APP_NON_USERS), invite)
        val screen = openStartedScreen()
        // The SDK screen started FacebookActivity for a result. That intent is replayed into a
        // real FacebookActivity so the request dialog builds its web page.
        val started = shadowOf(screen).nextStartedActivityForResult.intent
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, started).setup().get()
        idle()
        val page = facebookDialogPage()
        val url = shadowOf(page).lastLoadedUrl
        // The url doubles as the assertion message, so a different host or path shows in the
        // failure.
        assertTrue(url, url.startsWith("https://m.facebook.com/v16.0/dialog/apprequests?"))
        assertEquals("join me", Uri.parse(url).getQueryParameter("message"))
        assertEquals("app_non_users", Uri.parse(url).getQueryParameter("filters"))

        // The page reports a name-resolution failure. The dialog then finishes FacebookActivity
        // with that error as its result.
        page.failToLoad()
        idle()
        assertTrue(facebook.isFinishing)
        // The finished activity's result is handed to the SDK screen by hand, since the two
        // activities were built separately and nothing routes it between them.
        shadowOf(screen).receiveResult(started, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        idleUntil { invite.done }
        assertTrue(invite.error, invite.error.orEmpty().contains("net::ERR_NAME_NOT_RESOLVED"))
    }

    @Test
    fun aFriendsPageOrInvitationThatCannotBeSentIsRefusedBeforeTheProvider() {
        val friends = SocialResult<List<SocialUserInfo>>()
        PASS.getFriendsSocial(GetFriendsSocialType.Facebook(0, 0), friends)
        // A count of 0 is refused before any provider call, which is why this test configures no
        // Facebook session.
        assertEquals("Invalid count 0: it must be greater than 0.", friends.await().error)

        val invite = SocialResult<List<String>>()
        // A message of a single space counts as empty, so blank text is refused the same way as no
        // text.
        PASS.inviteFriends(InviteFriendsSocialType.Facebook(" ", SocialFriendType.APP_NON_USERS), invite)
        assertEquals("The invitation message must not be empty.", invite.await().error)
    }
}
