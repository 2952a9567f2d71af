/*
 * Deprecated Fyber adapter whose conversion returns a fresh instance of the newer FyberAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "FyberAdapter will be remove",
    replaceWith = ReplaceWith("FyberAdapter", "vng.com.sdk.core.data.models")
)
class FyberAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.FyberAdapter()
    }
}
