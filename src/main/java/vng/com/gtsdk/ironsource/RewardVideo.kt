/*
 * Wraps the newer RewardVideo for old callers. The Builder collects a placement name and a network
 * tracking flag, and build makes the old object. toNewRewardVideo then builds a new-API object
 * from the same builder values.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "RewardVideo will be remove",
    replaceWith = ReplaceWith("RewardVideo", "vng.com.sdk.core.data.models")
)
class RewardVideo private constructor(private val builder: Builder) :
    vng.com.sdk.core.data.models.RewardVideo(builder.getPlacementName(), builder.getTrackNetworkState()) {

    internal fun toNewRewardVideo(): vng.com.sdk.core.data.models.RewardVideo {
        return builder.toNewBuilder().buildReward()
    }

    class Builder : vng.com.sdk.core.data.models.RewardVideo.RewardBuilder() {

        override fun setPlacementName(placementName: String): Builder {
            // Narrows the base setter's result to Builder so old callers can keep chaining up to
            // build().
            return super.setPlacementName(placementName) as Builder
        }

        override fun setTrackNetworkState(trackNetworkState: Boolean): Builder {
            return super.setTrackNetworkState(trackNetworkState) as Builder
        }

        /**
         * Copies both values into a fresh base builder, so the result is built apart from this
         * builder.
         */
        internal fun toNewBuilder(): vng.com.sdk.core.data.models.RewardVideo.RewardBuilder {
            return vng.com.sdk.core.data.models.RewardVideo.RewardBuilder()
                .setPlacementName(getPlacementName())
                .setTrackNetworkState(getTrackNetworkState())
        }

        fun build() = RewardVideo(this)
    }

}
