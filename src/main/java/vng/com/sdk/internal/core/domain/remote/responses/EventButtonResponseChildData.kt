/*
 * Holds one event button entry as received from the server and carries it through an Android
 * Parcel. writeToParcel writes the strings, index and show flag, then each nullable int as a
 * presence flag followed by the value. This keeps null distinct from 0. The creator reads the same
 * sequence back, and EventButtonResponse relies on each entry consuming exactly what it wrote when
 * it nests entries in its own parcel.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class EventButtonResponseChildData(
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("image_reddot")
        val imageRedDot: String? = null,
        @SerializedName("index")
        val index: Int = 0,
        @SerializedName("link")
        val link: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("show")
        val show: Boolean = false,
        @SerializedName("static_version")
        val staticVersion: Int? = null,
        @SerializedName("timestamp")
        val timestamp: Int? = null
) : ModelInfoImpl() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventButtonResponseChildData> = ParcelCreator()
    }

    /**
     * The write order is image, imageRedDot, index, link, name, show, staticVersion, then
     * timestamp.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.image)
        parcel.writeString(this.imageRedDot)
        parcel.writeInt(this.index)
        parcel.writeString(this.link)
        parcel.writeString(this.name)
        parcel.writeInt(if (this.show) 1 else 0)
        // A null staticVersion writes a single 0, while a value of 5 writes 1 and then 5, so a
        // stored 0 is never mistaken for null.
        this.staticVersion.let { _p: Int? ->
            if (_p == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(_p)
            }
        }
        this.timestamp.let { _p: Int? ->
            if (_p == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(_p)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<EventButtonResponseChildData> {

        override fun createFromParcel(parcel: Parcel): EventButtonResponseChildData {
            // Arguments are evaluated left to right, so they consume the parcel in the same order
            // writeToParcel produced it.
            return EventButtonResponseChildData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.let { _p: Parcel ->
                        when {
                            // A flag of 0 yields null without reading a value, which is the
                            // inverse of the single 0 written for a null staticVersion.
                            _p.readInt() == 0 -> null
                            else -> {
                                val _ret: Int = _p.readInt()
                                _ret
                            }
                        }
                    },
                    parcel.let { _p: Parcel ->
                        when {
                            // This is the same flag-then-value decoding as above, applied to
                            // timestamp, which was written last.
                            _p.readInt() == 0 -> null
                            else -> {
                                val _ret: Int = _p.readInt()
                                _ret
                            }
                        }
                    })
        }

        /**
         * The array slots start as null, as the Parcelable.Creator contract expects.
         */
        override fun newArray(n: Int): Array<EventButtonResponseChildData?> = arrayOfNulls(n)

    }
}
