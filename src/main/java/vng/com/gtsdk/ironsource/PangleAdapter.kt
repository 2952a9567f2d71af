/*
 * Deprecated Pangle adapter whose conversion returns a fresh instance of the newer PangleAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "PangleAdapter will be remove",
    replaceWith = ReplaceWith("PangleAdapter", "vng.com.sdk.core.data.models")
)
class PangleAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.PangleAdapter()
    }
}
