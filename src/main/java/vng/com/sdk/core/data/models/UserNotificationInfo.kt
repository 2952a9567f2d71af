/*
 * Holds a player's role details (role name, level, guild, server id, role id), moves them through
 * Android Parcels, and turns them into a signed web-view URL. getLink gets the user and game
 * configs through observeConfigs, reads the last user info and game info, and signs the '#'-joined
 * fields with Signer. It then runs a SuspendTask on gameConfig and builds the URL in its success
 * handler before passing it to the callback. The parcel read and write orders must stay identical.
 */
package vng.com.sdk.core.data.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.helper.extensions.getTimestamp
import vng.com.sdk.internal.core.helper.extensions.observeConfigs
import vng.com.sdk.internal.core.helper.extensions.runOnConfig
import vng.com.sdk.internal.core.helper.lib352.Signer

class UserNotificationInfo(var roleName: String? = null, var level: String? = null, var guild: String? = null, var serverId: String? = null, var roleId: String? = null) : ModelInfoImpl() {
    /**
     * Reads five strings in the order writeToParcel writes them (roleName, level, guild, serverId,
     * roleId); changing the order on only one side would put values into the wrong fields.
     */
    companion object CREATOR : Parcelable.Creator<UserNotificationInfo> {
        override fun createFromParcel(parcel: Parcel): UserNotificationInfo {
            return UserNotificationInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<UserNotificationInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The callback receives "" when no last user info exists; otherwise it receives the URL from
     * inside the runOnConfig success handler.
     */
    fun getLink(callback: (String?) -> Unit) {
        val config = PassManager.instance
        val configUser = config.userConfig
        val configGame = config.gameConfig

        observeConfigs(configUser, configGame) { userConfig, sdkConfig ->
            val userInfo = userConfig.lastUserInfo

            if (userInfo == null) {
                callback("")
                return@observeConfigs
            }

            // Game info is read inside the config block, so the URL and signature use whatever
            // game info is current when the block runs.
            val gameInfo = PassManager.instance.gameInfo.get()

            // For example, login type GUEST and country VN give "GUEST_VN"; if getIpInfo() returns
            // null, the template inserts "null" for the country.
            val account = "${userInfo.loginType.name}_${sdkConfig.getIpInfo()?.getCountry()}"
            // The timestamp is sent as the ts parameter but is not one of the signed fields.
            val timestamp = getTimestamp()
            val lang = sdkConfig.lang
            // Each field is terminated by '#'; the payment key closes the signed string
            val sign = Signer.sign(
                "#${gameInfo.gameID}#",
                roleName.plus("#"),
                level.plus("#"),
                guild.plus("#"),
                serverId.plus("#"),
                "${userInfo.userId}#",
                account.plus("#"),
                lang.plus("#"),
                roleId.plus("#"),
                gameInfo.payment?.getPaymentKey() ?: ""
            )

            // This lambda's sdkConfig parameter shadows the outer one, so the token and device id
            // come from the config given to this task.
            PassManager.instance.gameConfig.runOnConfig(SuspendTask(onSuccess = { sdkConfig ->
                val domain = String.format("https://login-%s.gameportal.example/", gameInfo.gameID)
                val url = "${domain}/?do=WebView.show" +
                        "&token=${sdkConfig.getDeviceToken()}" +
                        "&accType=$account" +
                        "&userId=${userInfo.userId}" +
                        "&lang=$lang" +
                        "&os=android" +
                        "&packageName=${PassManager.instance.contextSDK.packageName}" +
                        "&deviceId=${sdkConfig.getDeviceId()}" +
                        "&rolename=${Uri.encode(roleName)}" +
                        "&level=${Uri.encode(level)}" +
                        "&guild=${Uri.encode(guild)}" +
                        "&roleID=${Uri.encode(roleId)}" +
                        "&serverid=${Uri.encode(serverId)}" +
                        "&sig=$sign" +
                        "&ts=$timestamp" +
                        "&gameID=${gameInfo.gameID}"

                callback(url)
            }))
        }
    }

    /**
     * Must write in the same order createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleName)
        parcel.writeString(level)
        parcel.writeString(guild)
        parcel.writeString(serverId)
        parcel.writeString(roleId)
    }
}
