/*
 * Holds the optional user, server and role IDs of a game player, is parcelable for Android, and
 * can be converted into the legacy gtsdk GameUser model.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable

import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

open class GameUser(
    @JvmField var userID: String? = null,
    @JvmField var serverID: String? = null,
    @JvmField var roleID: String? = null
) : ModelInfoImpl() {

    /**
     * Returns a new legacy object on each call, with fields matched by their JSON names, so
     * changing it leaves this object unchanged.
     */
    internal fun toOldGameUser(): vng.com.gtsdk.core.model.GameUser {
        // Converts through JSON into the legacy model
        return GsonHelper.fromJson(GsonHelper.toJson(this), vng.com.gtsdk.core.model.GameUser::class.java)
    }

    /**
     * Write order must match the three reads in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userID)
        out.writeString(serverID)
        out.writeString(roleID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameUser> = object : Parcelable.Creator<GameUser> {
            override fun createFromParcel(parcel: Parcel): GameUser = GameUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<GameUser?> = arrayOfNulls(size)
        }
    }
}
