/*
 * Models the kinds of content the SDK can share to Instagram or Facebook, each variant fixing its
 * SocialType and being Parcelable so it can travel between components. Callers call build() before
 * use; every variant but FacebookPhoto returns itself unchanged. FacebookPhoto can instead hold an
 * in-memory Bitmap, which build() writes as a JPEG into a cache folder and turns into a content
 * URI. deleteFile() later finds that file again by the last part of the URI path and removes it.
 */
package vng.com.sdk.core.data.models

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.logError

/**
 * Each variant passes its fixed platform to socialType, so callers can route a share without
 * checking the concrete subtype.
 */
sealed class ShareType(val socialType: SocialType) : Parcelable {

    abstract fun build(): ShareType

    @Parcelize
    data class InstagramPhotoStory(val imageURI: Uri?) : // khai báo để share story instagram
        ShareType(SocialType.INSTAGRAM) {
        override fun build(): ShareType {
            return this
        }
    }

    @Parcelize
    data class InstagramPhotoFeed(val imageURI: Uri?) : // khai báo để share feed instagram
        ShareType(SocialType.INSTAGRAM) {
        override fun build(): ShareType {
            return this
        }
    }


    @Parcelize
    data class FacebookFeed( // hỗ trợ share link post để lên FB
        val title: String?,
        val description: String?,
        val redirectLink: String?,
        val imageURL: String?
    ) :
        ShareType(SocialType.FACEBOOK) {
        override fun build(): ShareType {
            return this
        }
    }

    @Parcelize
    data class FacebookPhoto( // hỗ trợ share hình ảnh để đưa lên FB
        val title: String?,
        var imageURI: Uri?
    ) :
        ShareType(SocialType.FACEBOOK) {

        /**
         * Starts with a null URI so that build() knows it still has to turn the bitmap into a
         * file.
         */
        constructor(title: String?, bitmap: Bitmap?) : this(title, null as Uri?) {
            this.bitmap = bitmap
        }

        /**
         * This field is excluded from the parcel, so a parceled copy keeps only imageURI; build()
         * has to run first or the image is lost.
         */
        @IgnoredOnParcel
        private var bitmap: Bitmap? = null

        //image được lưu trên Bộ nhớ tạm
        private fun createCachedFolder(context: Context): File {
            val cacheDir = context.cacheDir

            val imageCacheFolder =
                File(cacheDir, "facebook_img")
            // The folder is created only when it is missing, and it is returned even if creation
            // fails, so a later write to it can fail.
            if (!imageCacheFolder.exists()) {
                if (!imageCacheFolder.mkdir()) {
                    Logger.log(message = "Cannot create a directory!")
                } else {
                    imageCacheFolder.mkdirs()
                }
            }
            return imageCacheFolder
        }

        //lấy Uri từ file image lưu trên Bộ nhớ tạm
        private fun getUriFromFile(context: Context, file: File): Uri {
            // The URI authority is the app's package name, so a FileProvider has to be declared
            // under that authority.
            val imageUri =
                FileProvider.getUriForFile(context, context.packageName, file)
            context.grantUriPermission(
                "com.facebook.katana",
                imageUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            Logger.log(message = "InstagramSocial: save image cache at " + imageUri.path)
            return imageUri
        }

        //save image lên Bộ nhớ tạm
        private fun saveImgToCache(context: Context, bitmap: Bitmap): File {
            val imageCache: File = createCachedFolder(context)
            // The name is the current time in milliseconds, e.g. 1700000000000.jpg, so each build
            // writes a new file instead of overwriting an earlier one.
            val imageFile =
                File(imageCache, "/" + System.currentTimeMillis() + ".jpg")
            try {
                val out =
                    FileOutputStream(imageFile.toString())
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
            } catch (e: IOException) {
                // On a write error the File is still returned, and build() then makes a URI for a
                // file that may be missing or incomplete.
                Logger.log(message = "saveImgToCache error: $bitmap")
            }

            return imageFile
        }

        override fun build(): ShareType {
            // A URI that is already set wins over any bitmap, and with neither set imageURI stays
            // null.
            if (imageURI != null) {
                return this
            }
            val context = PassManager.instance.contextSDK
            bitmap?.let { bm ->
                val file = saveImgToCache(context, bm)
                val uri = getUriFromFile(context, file)
                imageURI = uri
            }
            return this
        }

        fun deleteFile() {
            try {
                // Only the text after the last slash is used, e.g. a path ending in /123.jpg gives
                // 123.jpg, and that name is then looked up in the cache folder.
                this.imageURI?.path?.split("/")?.lastOrNull()?.let {
                    val context = PassManager.instance.contextSDK
                    val fileDir = createCachedFolder(context)
                    val file = File(fileDir, it)
                    file.delete()
                }
            } catch (exception: Exception) {
                exception.logError()
            }
        }
    }

    @Parcelize
    data class FacebookLink(
        val title: String?,
        val description: String?,
        val redirectLink: String?,
        val imageURL: String?
    ) :
        ShareType(SocialType.FACEBOOK) {
        override fun build(): ShareType {
            return this
        }
    }
}
