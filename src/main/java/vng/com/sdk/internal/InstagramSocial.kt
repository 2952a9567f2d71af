/*
 * Handles Instagram for the social controller: login is refused, and sharing sends a photo to
 * Instagram's story or feed. onShareToSocial takes the share type from a SHARE_TO_SOCIAL action
 * and passes it to shareToInstagram. That method decodes the image URI into a Bitmap, writes it as
 * a JPEG in the cache, and exposes it as a FileProvider content URI readable by the Instagram
 * package. It then launches an intent, and outcomes reach the listener as success or error. The
 * cached file is deleted only in the activity-result callback.
 */
package vng.com.sdk.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import vng.com.sdk.R
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.helper.extensions.getString
import vng.com.sdk.internal.core.social.SocialLoginController
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

@Singleton
internal class InstagramSocial @Inject constructor() : SocialLoginController() {
    override val socialType: SocialType
        get() = SocialType.INSTAGRAM
    override val loginTrackingType: SdkConstants.FlowStep?
        get() = null
    override val trackingType: SdkConstants.FlowStep?
        get() = null

    override val isLoginFormShown: Boolean get() {
        return true
    }

    override fun checkRequirements(): Pair<Boolean, String> {
        return Pair(true, "")
    }

    override fun onLoggedIn(userInfo: UserInfo?) {}

    /** Instagram only shares: its login ends in the SDK's "not supported" failure. */
    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        listener?.onLoginFailed(loginType, "${socialType.name} is not supported!")
    }

    /**
     * A story uses Instagram's ADD_TO_STORY action with the URI as data, while a feed post uses
     * ACTION_SEND with the URI as EXTRA_STREAM inside a chooser. Any other share type leaves
     * shareIntent null, so nothing is launched or reported.
     */
    private fun shareToInstagram(activity: FragmentActivity, shareType: ShareType?) {
        var imageFile: File? = null
        var shareIntent: Intent? = null
        var attachmentUrl: Uri? = null
        if (shareType is ShareType.InstagramPhotoStory) {
            imageFile = shareType.imageURI.saveImageFromUri(activity)
            attachmentUrl = imageFile?.toContentUri(activity)
            shareIntent = Intent("com.instagram.share.ADD_TO_STORY")
            shareIntent.type = "image/*"
            // setDataAndType is needed here because setData alone would clear the type set on the
            // line above.
            shareIntent.setDataAndType(attachmentUrl, "image/*")
            shareIntent.putExtra("source_application", activity.packageName)
            // Assigning flags replaces any earlier ones; this read grant lets the receiving app
            // open the content URI.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.`package` = "com.instagram.android"
        } else if (shareType is ShareType.InstagramPhotoFeed) {
            imageFile = shareType.imageURI.saveImageFromUri(activity)
            attachmentUrl = imageFile?.toContentUri(activity)
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            share.putExtra(Intent.EXTRA_STREAM, attachmentUrl)
            share.`package` = "com.instagram.android"
            shareIntent = Intent.createChooser(share, "Share to")
        }
        try {
            if (shareIntent != null) {
                // onSuccess fires right after launch and again in this callback, which also
                // removes the cached image.
                activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    imageFile?.delete()
                    listener?.onSuccess("")
                }.launch(shareIntent)
                listener?.onSuccess("")
            }
        } catch (e: ActivityNotFoundException) {
            // When no activity exists for the pinned Instagram package, this exception is raised
            // and reported with the instagramInstallMessage string.
            listener?.onError(loginType, getString(R.string.instagramInstallMessage))
        } catch (e: Exception) {
            listener?.onError(loginType, e.message ?: "")
        }
    }

    override fun onShareToSocial(activity: FragmentActivity) {
        super.onShareToSocial(activity)
        val param = this.socialAction
        if (param is SocialAction.SHARE_TO_SOCIAL) {
            val s: ShareType = param.shareType
            shareToInstagram(activity, s)
        }
    }

    private fun File.toContentUri(context: Context): Uri? {
        // The FileProvider authority is the app's package name. The file must lie under a path
        // that this provider is configured to share, or getUriForFile throws.
        val imageUri = FileProvider.getUriForFile(context, context.packageName, this)
        context.grantUriPermission(
            "com.instagram.android",
            imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        Logger.d(message = "InstagramSocial: save image cache at " + imageUri.path)
        return imageUri
    }

    private fun Uri?.saveImageFromUri(context: Context): File? {
        if (this == null) return null
        // ImageDecoder exists only from API 28 (P), so older releases use MediaStore.getBitmap.
        val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(context.contentResolver, this)
        } else {
            val source: ImageDecoder.Source =
                ImageDecoder.createSource(context.contentResolver, this)
            ImageDecoder.decodeBitmap(source)
        }
        return bitmap.saveBitmapToCache(context)
    }

    private fun Bitmap.saveBitmapToCache(context: Context): File {
        val cacheDir = File(context.cacheDir, "instagram_img")
        if (!cacheDir.exists()) {
            if (cacheDir.mkdir()) {
                cacheDir.mkdirs()
            } else {
                Logger.d(message = "Cannot create a directory!")
            }
        }
        // The file is named by the current time in milliseconds with a .jpg suffix.
        val file = File(cacheDir, "/" + System.currentTimeMillis() + ".jpg")
        try {
            val out = FileOutputStream(file.toString())
            // Quality 100 is the maximum. On an IOException only a log is written, and the file is
            // still returned.
            this.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
        } catch (e: IOException) {
            Logger.d(message = "saveImgToCache error: $this")
        }
        return file
    }
}
