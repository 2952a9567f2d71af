package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.Signer

internal open class LatencyCheckRequest(val gameInfo: GameInfo) :
    BaseNetworkConfig<HashMap<String, Any>>() {
    override val baseUrl: String
        get() = "https://api.example/"
    /**
     * Sends no parameters; gameInfo is held but not used here.
     */
    override val params: HashMap<String, Any>
        get() = hashMapOf()

    /**
     * Both maps are rebuilt on every read, so a new Authorization value is signed for each
     * request.
     */
    override val headers: HashMap<String, Any>
        get() = hashMapOf<String, Any>().apply {
            put("Authorization", Signer.createAuthorization())
        }
}
