/*
 * Network config for a latency check with a fixed base URL and no params.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.Signer

internal open class LatencyCheckRequest(val gameInfo: GameInfo) :
    BaseNetworkConfig<HashMap<String, Any>>() {
    override fun getBaseUrl(): String =
        "https://api.example/"
    override fun getParams(): HashMap<String, Any> = hashMapOf()

    /**
     * Builds a new map on each call, so the Authorization value is taken from Signer again every
     * time headers are read.
     */
    override fun getHeaders(): HashMap<String, Any> =
        hashMapOf<String, Any>().apply {
            put("Authorization", Signer.createAuthorization())
        }
}
