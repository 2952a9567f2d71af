/*
 * Sets the base URL for billing network configs that use HashMap params.
 */
package vng.com.sdk.internal

internal abstract class BillingRequest : BaseNetworkConfig<HashMap<String, Any>>() {

    override fun getBaseUrl(): String = "https://billing.example/"
}
