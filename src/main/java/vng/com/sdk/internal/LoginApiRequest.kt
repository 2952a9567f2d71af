/*
 * Base for map-result requests, all sent under one fixed base URL.
 */
package vng.com.sdk.internal

import java.util.HashMap

abstract class LoginApiRequest : BaseNetworkConfig<HashMap<String, Any>>() {
    public override fun getBaseUrl(): String {
        return String.format("https://auth.sdk.example/api/")
    }
}
