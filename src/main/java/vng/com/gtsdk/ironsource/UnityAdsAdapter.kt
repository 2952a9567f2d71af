/*
 * Deprecated Unity Ads adapter whose conversion returns a fresh instance of the newer
 * UnityAdsAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "UnityAdsAdapter will be remove",
    replaceWith = ReplaceWith("UnityAdsAdapter", "vng.com.sdk.core.data.models")
)
class UnityAdsAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.UnityAdsAdapter()
    }
}
