/*
 * Carries the player profile sent to AIHelp and turns it into the library's UserConfig, adding a
 * signed login record to the custom data. Builder gathers values through chained setters and
 * stores custom data as JSON text. Its validateData reports whether the game config has a valid
 * AIHelp section. Instances are parcelable, and writeToParcel and CREATOR share a fixed field
 * order.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable

import net.aihelp.config.UserConfig

import org.json.JSONObject

import vng.com.sdk.R
import vng.com.sdk.internal.ModelBuilder
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.toResourceString
import vng.com.sdk.internal.core.helper.lib352.HashHelper

open class AIHelpUserInfo(
    internal var userID: String = "",
    private var displayName: String = "",
    internal var loginType: String = "",
    private var roleID: String? = null,
    private var roleName: String? = null,
    private var serverID: String? = null,
    private var userTags: String? = null,
    private var customData: String? = null
) : ModelInfoImpl() {

    /**
     * Takes a fresh timestamp on each call, and that one value is both signed and placed in custom
     * data, so the two always match.
     */
    internal fun getUserConfig(
        aiHelpAppKey: String
    ): UserConfig {
        val timestamp = currentTimestamp()

        // The signed input is the app key, login type, timestamp and user ID, passed in this
        // order.
        val sig = HashHelper.createSignature(arrayOf(
            aiHelpAppKey,
            loginType,
            timestamp,
            userID
        ))

        // Stored custom data must be JSON object text, or JSONObject throws JSONException; when
        // there is none, an empty object is used.
        val customDataJson = customData?.let {
            JSONObject(it)
        } ?: JSONObject()

        // In org.json, put with a null value removes the key, so an unset role or server ID
        // deletes any same-named entry; for example {"level":5,"roleID":"old"} with roleID null
        // keeps only level before the profile keys below are added.
        customDataJson.put("roleID", roleID)
        customDataJson.put("roleName", roleName)
        customDataJson.put("serverID", serverID)

        // These three keys overwrite any entries of the same name that came from custom data.
        customDataJson.put("userProfileLoginType", loginType)
        customDataJson.put("userProfileTimestamp", timestamp)
        customDataJson.put("userProfileSig", sig)

        return UserConfig.Builder()
            .setUserId(userID)
            .setUserTags(userTags)
            .setUserName(displayName)
            .setCustomData(customDataJson.toString())
            .build()
    }

    /**
     * Callers can read these properties, but can set them only through the chained setters below.
     */
    class Builder: ModelBuilder {
        var userID: String = ""
            private set
        var displayName: String = ""
            private set
        var loginType: String = ""
            private set
        var roleID: String? = null
            private set
        var roleName: String? = null
            private set
        var serverID: String? = null
            private set
        var userTags: String? = null
            private set
        var customData: JSONObject? = null
            private set

        /**
         * customData set on the Builder is passed on as its JSON text, or null when unset.
         */
        fun build(): AIHelpUserInfo {
            return AIHelpUserInfo(
                userID,
                displayName,
                loginType,
                roleID,
                roleName,
                serverID,
                userTags,
                customData?.toString()
            )
        }

        // region Setters
        fun setUserID(userID: String) = apply { this.userID = userID }
        fun setDisplayName(displayName: String) = apply { this.displayName = displayName }
        fun setLoginType(loginType: String) = apply { this.loginType = loginType }
        fun setRoleID(roleID: String?) = apply { this.roleID = roleID }
        fun setRoleName(roleName: String?) = apply { this.roleName = roleName }
        fun setServerID(serverID: String?) = apply { this.serverID = serverID }
        fun setUserTags(userTags: String?) = apply { this.userTags = userTags }
        fun setCustomData(customData: JSONObject?) = apply { this.customData = customData }
        // endregion

        companion object {
            /**
             * Returns an empty string when the game config holds a valid AIHelp section, otherwise
             * the localized missing-config message, so an empty result means no error.
             */
            internal fun validateData(
                gameInfo: GameInfo
            ) = if (gameInfo.aiHelp?.isValid == true) {
                ""
            } else {
                R.string.aihelpMissingConfigMessage.toResourceString()
            }
        }
    }

    /**
     * Write order must match the reads in CREATOR; the first three values are non-null Strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userID)
        out.writeString(displayName)
        out.writeString(loginType)
        out.writeString(roleID)
        out.writeString(roleName)
        out.writeString(serverID)
        out.writeString(userTags)
        out.writeString(customData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIHelpUserInfo> = object : Parcelable.Creator<AIHelpUserInfo> {
            // Reads in writeToParcel order; the first three values were written from non-null
            // Strings.
            override fun createFromParcel(parcel: Parcel): AIHelpUserInfo = AIHelpUserInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<AIHelpUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
