/*
 * Deprecated Google bidding adapter whose conversion returns a fresh instance of the newer
 * GoogleBiddingAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "GoogleBiddingAdapter will be remove",
    replaceWith = ReplaceWith("GoogleBiddingAdapter", "vng.com.sdk.core.data.models")
)
class GoogleBiddingAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.GoogleBiddingAdapter()
    }
}
