/*
 * Deprecated AppLovin adapter whose conversion returns a fresh instance of the newer
 * AppLovinAdapter.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "AppLovinAdapter will be remove",
    replaceWith = ReplaceWith("AppLovinAdapter", "vng.com.sdk.core.data.models")
)
class AppLovinAdapter : IronAdapter() {

    override fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter {
        return vng.com.sdk.core.data.models.AppLovinAdapter()
    }
}
