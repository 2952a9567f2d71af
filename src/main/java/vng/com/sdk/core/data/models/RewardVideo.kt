/*
 * Carries a reward-video placement name and a network-tracking flag, both fixed at construction.
 * RewardBuilder collects the two values through chainable setters and refuses to build without a
 * placement name. The result can cross Android components as a Parcel, with the flag stored as an
 * int.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.PassException

open class RewardVideo(val placementName: String, val trackNetworkState: Boolean) : Parcelable {

    /**
     * Reads the name, then turns the stored int back into a Boolean, where any non-zero value
     * means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    open class RewardBuilder {

        private var placementNameValue: String? = null
        // Stays false unless setTrackNetworkState is called.
        private var trackNetworkStateValue: Boolean = false

        /**
         * Set placementName
         * @param placementName: [String]
         * @return [RewardBuilder]
         */
        open fun setPlacementName(placementName: String): RewardBuilder {
            this.placementNameValue = placementName
            return this
        }

        /**
         * Set trackNetworkState
         * @param trackNetworkState: [Boolean]
         * @return [RewardBuilder]
         */
        open fun setTrackNetworkState(trackNetworkState: Boolean): RewardBuilder {
            this.trackNetworkStateValue = trackNetworkState
            return this
        }

        /**
         * BuildReward
         * @return [RewardVideo]
         */
        fun buildReward() : RewardVideo {
            // An unset name fails here with a PassException coded REWARD_PLACEMENT_NAME, so the
            // getPlacementName call below cannot throw.
            this.placementNameValue ?: throw  PassException.create(
                ErrorCode.REWARD_PLACEMENT_NAME,"please setPlacementName"
            )

            return RewardVideo(getPlacementName(), trackNetworkStateValue)
        }

        fun getPlacementName() : String {
            // Throws UninitializedPropertyAccessException when called before setPlacementName.
            return this.placementNameValue ?: throw UninitializedPropertyAccessException(
                "lateinit property placementName has not been initialized"
            )
        }

        fun getTrackNetworkState() : Boolean {
            return this.trackNetworkStateValue
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementName)
        // Written as 1 or 0 because the Parcel constructor reads it back with readInt.
        parcel.writeInt(if (trackNetworkState) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardVideo> {
        override fun createFromParcel(parcel: Parcel): RewardVideo {
            return RewardVideo(parcel)
        }

        override fun newArray(size: Int): Array<RewardVideo?> {
            return arrayOfNulls(size)
        }
    }
}
