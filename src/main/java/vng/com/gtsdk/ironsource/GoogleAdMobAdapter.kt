/*
 * Deprecated Google AdMob adapter whose conversion returns a fresh instance of the newer
 * GoogleAdMobAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "GoogleAdMobAdapter will be remove",
    replaceWith = ReplaceWith("GoogleAdMobAdapter", "vng.com.sdk.core.data.models")
)
class GoogleAdMobAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.GoogleAdMobAdapter()
    }
}
