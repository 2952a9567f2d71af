/*
 * Base of the deprecated ad network adapters, where each subclass supplies its matching newer
 * adapter object.
 */
package vng.com.gtsdk.ironsource

@Deprecated(
    "IronAdapter will be remove",
    replaceWith = ReplaceWith("IronAdapter", "vng.com.sdk.core.data.models")
)
abstract class IronAdapter {
    internal abstract fun toNewIronAdapter(): vng.com.sdk.core.data.models.IronAdapter?
}
