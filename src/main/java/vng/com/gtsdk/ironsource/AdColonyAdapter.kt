/*
 * Deprecated AdColony adapter whose conversion returns a fresh instance of the newer
 * AdColonyAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "AdColonyAdapter will be remove",
    replaceWith = ReplaceWith("AdColonyAdapter", "vng.com.sdk.core.data.models")
)
class AdColonyAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.AdColonyAdapter()
    }
}
