/*
 * Describes one login button: the LoginType it starts, its index and line (both default to 1), and
 * a LoginButtonMode that defaults to LONG. In JSON the login type sits under the "name" key, and
 * loginButtonMode carries the ExcludedField marker. The Parcel form stores loginType as its enum
 * name and loginButtonMode as a nested Parcelable. equals and hashCode use all four fields.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.ExcludedField
import vng.com.sdk.internal.core.enums.LoginType

data class ItemData(
    @SerializedName("name")
    var loginType: LoginType = LoginType.UNKNOWN,
    @SerializedName("index")
    var index: Int  = 1,
    @SerializedName("line")
    var line: Int  = 1,
    @ExcludedField
    @SerializedName("mode")
    var loginButtonMode: LoginButtonMode = LoginButtonMode.LONG
) : ModelInfoImpl() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemData) return false

        if (loginType != other.loginType) return false
        if (index != other.index) return false
        if (line != other.line) return false
        if (loginButtonMode != other.loginButtonMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loginType.hashCode()
        // The Int fields enter the hash directly, with no hashCode call.
        result = 31 * result + index
        result = 31 * result + line
        result = 31 * result + loginButtonMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemData(loginType=$loginType, index=$index, line=$line, loginButtonMode=$loginButtonMode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores the enum constant's name rather than its ordinal, so reading it back depends on
        // the constant names in LoginType, not on their order.
        parcel.writeString(loginType.name)
        parcel.writeInt(index)
        parcel.writeInt(line)
        parcel.writeParcelable(loginButtonMode, flags)
    }

    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(parcel: Parcel): ItemData {
            // valueOf throws IllegalArgumentException for a name that LoginType no longer has, and
            // the !! on both reads throws when the parcel holds null.
            return ItemData(
                loginType = LoginType.valueOf(parcel.readString()!!),
                index = parcel.readInt(),
                line = parcel.readInt(),
                loginButtonMode = parcel.readParcelable<LoginButtonMode>(ItemData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }
}
