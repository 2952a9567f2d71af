/*
 * Carries a server account type, a tracking flag and three optional strings (url, object path,
 * result path). Gson reads it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel and CREATOR must write and read the same fields in the same order,
 * because a Parcel stores no field names.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.ServerAccountType

class Translate(
    @SerializedName("type")
    var type: ServerAccountType? = null,
    @SerializedName("tracklog")
    var trackLog: Boolean = false,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("object_path")
    var objectPath: String? = null,
    @SerializedName("result_path")
    var resultPath: String? = null
) : ModelInfoImpl() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks whether type is present, so a null type survives the round trip.
        // Otherwise the enum is written by its name and rebuilt with valueOf, which throws if no
        // constant has that name.
        if (type == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(type?.name)
        }
        // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (trackLog) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(objectPath)
        parcel.writeString(resultPath)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Translate> = object : Parcelable.Creator<Translate> {
            override fun createFromParcel(source: Parcel): Translate = Translate(
                if (source.readInt() == 0) null else ServerAccountType.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<Translate?> = arrayOfNulls(size)
        }
    }
}
