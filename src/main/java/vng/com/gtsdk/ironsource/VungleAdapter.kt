/*
 * Deprecated Vungle adapter whose conversion returns a fresh instance of the newer VungleAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "VungleAdapter will be remove",
    replaceWith = ReplaceWith("VungleAdapter", "vng.com.sdk.core.data.models")
)
class VungleAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.VungleAdapter()
    }
}
