/*
 * Billing request whose parameters are exactly the map it was given.
 */
package vng.com.sdk.internal

import java.util.HashMap

internal class RequestParams(private val param: HashMap<String, Any>) : BillingRequest() {
    override fun getParams(): HashMap<String, Any> {
        return param
    }
}
