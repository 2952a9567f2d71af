/*
 * Holds the optional entrance ID and welcome message for the AIHelp library and converts them into
 * its ApiConfig. The constructor is private, so instances come only from Builder or from the
 * parcel CREATOR, and null values pass through unchanged.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable

import net.aihelp.config.ApiConfig

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

class AIHelpApiConfig private constructor(
    val entranceId: String? = null,
    val welcomeMessage: String? = null
) : ModelInfoImpl() {

    /**
     * Declared as a getter, so each read builds a new ApiConfig from the current values.
     */
    internal val apiConfig get() = ApiConfig(
        entranceId,
        welcomeMessage
    )

    /**
     * Each setter returns the builder for chaining, and any field left unset stays null.
     */
    class Builder {
        private var entranceId: String? = null
        private var welcomeMessage: String? = null

        fun build(): AIHelpApiConfig {
            return AIHelpApiConfig(
                entranceId,
                welcomeMessage
            )
        }

        // region Setters
        fun setEntranceId(entranceId: String?) = apply { this.entranceId = entranceId }
        fun setWelcomeMessage(welcomeMessage: String?) = apply { this.welcomeMessage = welcomeMessage }
        // endregion
    }

    /**
     * Field order here must match the reads in createFromParcel, or the two strings swap on the
     * way back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entranceId)
        out.writeString(welcomeMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIHelpApiConfig> = object : Parcelable.Creator<AIHelpApiConfig> {
            override fun createFromParcel(parcel: Parcel): AIHelpApiConfig = AIHelpApiConfig(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<AIHelpApiConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
