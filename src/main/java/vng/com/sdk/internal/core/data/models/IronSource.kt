/*
 * Holds the single key read from the game config and carries it across a Parcel through a
 * hand-written Parcelable, whose write and read each cover only appKey.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The IronSource (LevelPlay) settings from the game config (modules.ironSource). */
data class IronSource(
    @SerializedName("appKey") val appKey: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(appKey)
        }
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    companion object CREATOR : Parcelable.Creator<IronSource> {
        override fun createFromParcel(parcel: Parcel): IronSource = with(parcel) {
            // A null appKey written by writeString reads back as null.
            IronSource(readString())
        }

        override fun newArray(size: Int): Array<IronSource?> = arrayOfNulls(size)
    }
}
