/*
 * Deprecated Meta Audience Network adapter whose conversion returns a fresh instance of the newer
 * MetaAudienceNetworkAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "MetaAudienceNetworkAdapter will be remove",
    replaceWith = ReplaceWith("MetaAudienceNetworkAdapter", "vng.com.sdk.core.data.models")
)
class MetaAudienceNetworkAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.MetaAudienceNetworkAdapter()
    }
}
