/*
 * Builds the request map for the fixed "Tracking.submitTracking" value under "do": install time
 * and package name from PassManager.sdkContext, the user id, the ad id from gameConfig, and three
 * country fields.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

open class TrackingRequest(
    private val userInfo: UserInfo,
    gameInfo: GameInfo,
    private val gameConfig: GameConfig
) : BaseGameRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            this["do"] = "Tracking.submitTracking"
            // Read from PassManager.sdkContext each time buildParams runs, not at construction, so
            // the SDK context must be ready by then.
            this[ParamKeys.firstInstallTimeKey] =
                PassManager.sdkContext.getCore().getFirstInstallTime()
            this[ParamKeys.packageKey] = PassManager.sdkContext.getCore().getContext().packageName
            this[ParamKeys.userIdCamel] = userInfo.userId
            this[ParamKeys.idfv] = ""
            this[ParamKeys.idfa] = gameConfig.getIdfa()
            // When getIpInfo() returns null, all three country keys are still put, each with a
            // null value.
            this[ParamKeys.countryCode] = gameConfig.getIpInfo()?.getCountryCode()
            this[ParamKeys.countryLogin] = gameConfig.getIpInfo()?.getCountryLogin()
            this[ParamKeys.country] = gameConfig.getIpInfo()?.getCountry()
        }
    }
}
