/*
 * Maps the event button configuration from a server response and turns it into the domain
 * EventButtonData through getData, copying each child entry field by field. The same object also
 * travels through an Android Parcel. writeToParcel writes the fields in a fixed order and
 * ParcelCreator reads them back in exactly that order, so the two must be changed together. Nested
 * entries are written and read by EventButtonResponseChildData itself.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.EventButtonChildData
import vng.com.sdk.internal.core.data.models.EventButtonData

data class EventButtonResponse(
        @SerializedName("data")
        val data: MutableList<EventButtonResponseChildData>? = null,
        @SerializedName("isMove")
        val isMove: Boolean = false,
        @SerializedName("notify")
        val notify: String? = null,
        @SerializedName("reddot")
        val redDot: Boolean = false,
        @SerializedName("show")
        val show: Boolean = false,
        @SerializedName("size")
        val size: Int = 32
) : BaseResponse<EventButtonData>() {

    /**
     * The response is treated as successful unconditionally, because no status field is checked
     * here.
     */
    override fun isSuccess(): Boolean = true

    /**
     * A null data list gives an empty button list rather than null, so callers of getData always
     * receive a list.
     */
    override fun getData(): EventButtonData {
        val buttons = mutableListOf<EventButtonChildData>()
        this.data?.forEach {
            // The arguments follow the EventButtonChildData constructor order, so a reordering on
            // either side would silently swap same-typed fields such as image and imageRedDot.
            buttons.add(EventButtonChildData(it.image,
                    it.imageRedDot,
                    it.index,
                    it.link,
                    it.name,
                    it.show,
                    it.staticVersion,
                    it.timestamp))
        }
        return EventButtonData(buttons, isMove, notify, redDot, show, size)
    }

    /**
     * The parcel layout is the list block, then isMove, notify, redDot and show, then size, with
     * booleans stored as 1 or 0 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 marker tells whether the button list is present, followed by its size and items
        this.data.let { buttons: MutableList<EventButtonResponseChildData>? ->
            if (buttons == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(buttons.size)
                for (button in buttons) {
                    // Each entry appends its own fields directly after the size, and the reader
                    // relies on the child creator consuming exactly those.
                    button.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(if (this.isMove) 1 else 0)
        parcel.writeString(this.notify)
        parcel.writeInt(if (this.redDot) 1 else 0)
        parcel.writeInt(if (this.show) 1 else 0)
        parcel.writeInt(this.size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventButtonResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EventButtonResponse> {

        /**
         * Kotlin evaluates constructor arguments left to right, so the argument order here is the
         * read order and must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): EventButtonResponse {
            return EventButtonResponse(
                    parcel.let { _p: Parcel ->
                        when {
                            // A leading 0 means the list was null when written, and nothing more
                            // is read for it; a leading 1 followed by 2 means two entries follow.
                            _p.readInt() == 0 -> null
                            else -> {
                                val _ret: MutableList<EventButtonResponseChildData> = _p.let { _p: Parcel ->
                                    val n: Int = _p.readInt()
                                    val _ret: MutableList<EventButtonResponseChildData> = ArrayList(n)
                                    for (count: Int in 0 until n) {
                                        _ret.add(
                                                EventButtonResponseChildData.CREATOR.createFromParcel(_p)
                                        )
                                    }
                                    _ret
                                }
                                _ret
                            }
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(n: Int): Array<EventButtonResponse?> = arrayOfNulls(n)

    }
}
