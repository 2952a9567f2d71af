/*
 * Deprecated Tapjoy adapter whose conversion returns a fresh instance of the newer TapjoyAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "TapjoyAdapter will be remove",
    replaceWith = ReplaceWith("TapjoyAdapter", "vng.com.sdk.core.data.models")
)
class TapjoyAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.TapjoyAdapter()
    }
}
