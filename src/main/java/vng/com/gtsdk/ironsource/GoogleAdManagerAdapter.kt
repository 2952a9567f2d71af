/*
 * Deprecated Google Ad Manager adapter whose conversion returns a fresh instance of the newer
 * GoogleAdManagerAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "GoogleAdManagerAdapter will be remove",
    replaceWith = ReplaceWith("GoogleAdManagerAdapter", "vng.com.sdk.core.data.models")
)
class GoogleAdManagerAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.GoogleAdManagerAdapter()
    }
}
