package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable

import vng.com.sdk.core.enums.SocialType

/**
 * Social network to request friends from.
 *
 * @property socialType
 */
sealed class GetFriendsSocialType(
    val socialType: SocialType
) : Parcelable {

    /**
     * Facebook friends request, paged by offset and count.
     *
     * @param offset Position of the first friend to return.
     * @param count Number of friends to return.
     * @constructor
     */
    data class Facebook(
        val offset: Int,
        val count: Int
    ) : GetFriendsSocialType(SocialType.FACEBOOK) {
        /**
         * Holds no file descriptors, so the flag is 0.
         */
        override fun describeContents(): Int {
            return 0;
        }

        /**
         * Only offset and count are written; socialType comes back as FACEBOOK from the subclass
         * constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(offset)
            out.writeInt(count)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Facebook> = object : Parcelable.Creator<Facebook> {
                // Reads in write order: offset first, then count.
                override fun createFromParcel(parcel: Parcel): Facebook = Facebook(
                    parcel.readInt(),
                    parcel.readInt()
                )

                override fun newArray(size: Int): Array<Facebook?> = arrayOfNulls(size)
            }
        }
    }
}
