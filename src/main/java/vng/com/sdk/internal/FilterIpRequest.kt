/*
 * Builds the IP filter check as a login-URL request whose parameter map is fixed except for the
 * app's package name and the SDK version.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameInfo

open class FilterIpRequest(gameInfo: GameInfo) : LoginUrlUseCase<HashMap<String, Any>>(gameInfo) {
    /**
     * Two requests match when their parameter maps hold equal entries; HashMap equality compares
     * contents, not identity.
     */
    override fun isSameRequest(other: TimedRequest<*>): Boolean {
        return other.getParams() == getParams()
    }

    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>("do" to "FilterIP.active", "os" to "android", "package_name" to PassManager.instance.contextSDK.packageName, "network" to "", "pay_3" to "", "sdk_version" to PassManager.sdkContext.getSdkVersion())
    }

    override fun hashCode(): Int {
        return getBody().hashCode()
    }
}
