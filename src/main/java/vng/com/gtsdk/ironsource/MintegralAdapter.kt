/*
 * Deprecated Mintegral adapter whose conversion returns a fresh instance of the newer
 * MintegralAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "MintegralAdapter will be remove",
    replaceWith = ReplaceWith("MintegralAdapter", "vng.com.sdk.core.data.models")
)
class MintegralAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.MintegralAdapter()
    }
}
