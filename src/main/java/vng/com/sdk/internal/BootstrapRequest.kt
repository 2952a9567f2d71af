/*
 * Builds the parameter map for the bootstrap call and identifies the request by its request key.
 * isSameRequest and hashCode both use that key, so two requests with equal keys match and hash
 * alike.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

open class BootstrapRequest(gameInfo: GameInfo, private val gameConfig: GameConfig) :
    LoginUrlUseCase<HashMap<String, Any?>>(gameInfo)  {

    override fun isSameRequest(other: TimedRequest<*>): Boolean {
        return other.getRequestKey() == this.getRequestKey()
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("do", "Bootstrap.show")
            put("os", "android")
            put("package", PassManager.instance.contextSDK.packageName)
            put("sdk_version", gameInfo.uniqueKey)
            val ipInfo = gameConfig.ipInfo
            // When gameConfig has no ipInfo, country is stored as a null entry. The map's Any?
            // value type allows this.
            put("country", ipInfo?.country)
        }
    }

    override fun hashCode(): Int {
        return getRequestKey().hashCode()
    }
}
