/*
 * Deprecated InMobi adapter whose conversion returns a fresh instance of the newer InMobiAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "InMobiAdapter will be remove",
    replaceWith = ReplaceWith("InMobiAdapter", "vng.com.sdk.core.data.models")
)
class InMobiAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.InMobiAdapter()
    }
}
