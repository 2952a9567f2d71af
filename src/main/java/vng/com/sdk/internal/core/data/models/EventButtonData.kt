/*
 * Models an event button: a list of child items, display flags, optional notify text and a size
 * that defaults to 32. Gson fills it, and callers read it through getters. As a parcel, the list
 * goes first as a count followed by each child's own layout, then the scalar fields come after it.
 * createFromParcel reads in exactly that order and delegates each child to EventButtonChildData's
 * CREATOR.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventButtonData(
 @SerializedName("data") private val data: List<EventButtonChildData>,
 @SerializedName("isMove") private val isMove: Boolean = false,
 @SerializedName("notify") private val notify : String? = null,
 @SerializedName("reddot") private val redDot: Boolean = false,
 @SerializedName("show") private val show: Boolean = false,
 @SerializedName("size") private val size: Int = 32
): ModelInfoImpl() {

    val itemsList: List<EventButtonChildData> get() = data

    /** The same as [itemsList]. */
    val items: List<EventButtonChildData> get() = data

    val notifyText: String? get() = notify

    val isRedDotShown: Boolean get() = redDot

    val isShown: Boolean get() = show

    val sizeValue: Int get() = size

    val isMoveEnabled: Boolean get() = isMove

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count tells the reader how many child records to consume before the scalar
            // fields, and an empty list writes just 0.
            writeInt(data.size)
            data.forEach {
                // Each child writes inline into the same parcel, so its fields sit directly before
                // the next child or isMove.
                it.writeToParcel(out, flags)
            }
            writeInt(if (isMove) 1 else 0)
            writeString(notify)
            writeInt(if (redDot) 1 else 0)
            writeInt(if (show) 1 else 0)
            writeInt(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<EventButtonData> {

        override fun createFromParcel(parcel: Parcel): EventButtonData {
            // The count must be read first. With 0 the loop runs no times and the list stays
            // empty.
            val length = parcel.readInt()
            val list = ArrayList<EventButtonChildData>(length)
            for (i in 0 until length) {
                list.add(EventButtonChildData.createFromParcel(parcel))
            }
            // Arguments follow constructor order isMove, notify, redDot, show, size, which matches
            // the write order after the list.
            return EventButtonData(
                list,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EventButtonData?> = arrayOfNulls(size)
    }
}
