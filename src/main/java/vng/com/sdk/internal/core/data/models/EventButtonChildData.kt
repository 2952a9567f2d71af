/*
 * Describes one item of an event button. Gson fills private fields, and callers read them only
 * through read-only getters. resolveLink hands the caller a URL through a callback. The URL is
 * either the stored link or, when the timestamp is -1, one assembled from PassManager's user, game
 * and SDK configuration. Instances also travel as parcels, and writeToParcel and CREATOR share one
 * fixed field layout.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.withUserAndGameConfig
import vng.com.sdk.internal.core.helper.lib352.Signer

data class EventButtonChildData(
 @SerializedName("image") private val image: String? = null,
 @SerializedName("image_reddot") private val imageRedDot: String? = null,
 @SerializedName("index") private val index: Int = 0,
 @SerializedName("link") private val link: String? = null,
 @SerializedName("name") private val name: String? = null,
 @SerializedName("show") private val show: Boolean = false,
 @SerializedName("static_version") private val staticVersion: Int? = null,
 @SerializedName("timestamp") private val timestamp: Int? = null
): ModelInfoImpl() {

    val imageUrl: String? get() = image

    val imageRedDotUrl: String? get() = imageRedDot

    val indexValue: Int get() = index

    val linkUrl: String? get() = link

    val displayName: String? get() = name

    val isVisible: Boolean get() = show

    val staticVersionValue: Int? get() = staticVersion

    val timestampValue: Int? get() = timestamp

    /**
     * On the -1 path the callback runs only inside the withUserAndGameConfig lambda, so delivery
     * depends on that helper invoking it. Any other timestamp, including null, invokes it at once.
     */
    fun resolveLink(callback: (link: String) -> Unit) {
        // A timestamp of -1 means the link is built from the current user session
        if (timestamp == -1) {
            withUserAndGameConfig(PassManager.instance.userConfig, PassManager.instance.gameConfig) { config, sdkConfig ->
                val userInfo = config.lastUserInfo
                // Requires gameInfo to hold a GameInfo, because the unchecked as-cast throws
                // otherwise.
                val gameInfo = PassManager.instance.gameInfo.get() as GameInfo
                // The same ts value goes into the signature and into the ts query parameter, so
                // the two always agree.
                val ts = currentTimestamp()
                // Missing user fields are interpolated as the text "null", while rolename, level,
                // guild, content and serverid are sent empty. Signer receives an empty userId when
                // none exists.
                callback.invoke("""https://login-${gameInfo.gameID}.portal.example/""" +
                        """/?do=Cskh.show&token=${userInfo?.tokenForBusiness}&accType=${userInfo?.loginType?.code}&userId=${userInfo?.userId}&os=android&packageName=${PassManager.instance.contextSDK.packageName}&deviceId=${sdkConfig.deviceId}&rolename=&level=&guild=&content=&serverid=&sig=${Signer.sign(userInfo?.userId ?: "", userInfo?.loginType?.code.toString(), ts)}&ts=${ts}&gameID=${gameInfo.gameID}"""
                )
            }
            // Stops the stored link from also being delivered after the built URL.
            return
        }

        // A null link is delivered as an empty string, so this path never passes null.
        callback.invoke(link.orEmpty())
    }

    /**
     * This order defines the layout that createFromParcel reads back. EventButtonData also embeds
     * it once per child, so any change must stay symmetric here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(image)
            writeString(imageRedDot)
            writeInt(index)
            writeString(link)
            writeString(name)
            // Booleans are written as 1 or 0 and read back as readInt() != 0.
            writeInt(if (show) 1 else 0)

            // Nullable ints carry a presence flag. Null writes only 0, while 5 writes 1 then 5,
            // and the reader checks the flag before reading a value.
            if (staticVersion == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(staticVersion)
            }

            if (timestamp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(timestamp)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<EventButtonChildData> {
        override fun createFromParcel(parcel: Parcel): EventButtonChildData = with(parcel) {
            EventButtonChildData(
                readString(),
                readString(),
                readInt(),
                readString(),
                readString(),
                readInt() != 0,
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
            )
        }

        override fun newArray(size: Int): Array<EventButtonChildData?> = arrayOfNulls(size)
    }
}
