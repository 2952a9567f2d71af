/*
 * Builds the parameter map for a log request sent after a login attempt. Success selects
 * Log.writeLog; failure selects Log.writeLoginFailed and adds the error code and message. Values
 * come from the constructor, GameConfig's IP and device data, the SDK context singleton and
 * AppsFlyer. A later put replaces an earlier one with the same key.
 */
package vng.com.sdk.internal

import android.os.Build
import com.appsflyer.AppsFlyerLib
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.deviceInfo

/**
 * sdk_errorCode and sdk_errorMessage are read only when isSuccess is false.
 */
internal open class TrackingEventParams(
    private val userInfo: UserInfo?,
    gameInfo: GameInfo,
    private val sdk_errorCode: String? = null,
    private val sdk_errorMessage: String? = null,
    private val resolution: String?,
    private val isActiveAction: Boolean?,
    private val isSuccess: Boolean,
    private val gameConfig: GameConfig
) : LogRequest(gameInfo) {


    override fun buildParams(): HashMap<String, Any?> {
        val params: HashMap<String, Any?> = hashMapOf()
        params[SdkKeys.COUNTRY] = gameConfig.getIpInfo()?.getCountry() ?: ""
        params["device_token"] = gameConfig.getDeviceToken()
        params["do"] = if (isSuccess) "Log.writeLog" else "Log.writeLoginFailed"
        params.put(SdkKeys.OS, android.os.Build.VERSION.RELEASE)
        params["device"] = Build.MODEL
        params.put(SdkKeys.USER_ID, userInfo?.userId)
        // If userInfo is null, the left side is null and string concatenation still runs, so no
        // user and no IP info yields "null_null".
        params.put(SdkKeys.TYPE, userInfo?.loginTypeForTracking() + "_" + gameConfig.getIpInfo()?.getCountryLogin())
        params["advertising_id"] = gameConfig.getAdvertisingId()
        params.put(SdkKeys.SDK_VERSION, PassManager.SdkContext.getInstance().getSdkVersion())
        params.put(SdkKeys.DEVICE_OS, SdkKeys.ANDROID)
        params.put(SdkKeys.GAME_VERSION, getGameInfo().uniqueKey)
        params.put("af_version", AppsFlyerLib.getInstance().getSdkVersion())
        params.put("resolution", resolution)
        params.put("package_name", PassManager.SdkContext.getInstance().getContext().packageName)
        // iid and device_id both carry the same instance id.
        params.put("iid", gameConfig.getInstanceId())
        params.put("device_id", gameConfig.getInstanceId())
        if (!isSuccess) {
            params.put("sdk_errorCode", sdk_errorCode)
            params.put("sdk_errorMessage", sdk_errorMessage)
        }
        params.put("idfv", "")
        params.put("idfa", gameConfig.getAdvertisingId())  // for android is advertising id
        params.put("country_code", gameConfig.getIpInfo()?.getCountryCode())
        params.put(SdkKeys.COUNTRY_LOGIN, gameConfig.getIpInfo()?.getCountryLogin())
        // This replaces the COUNTRY value put at the top, so the final entry is getCountry() with
        // no "" fallback, and null when IP info is absent.
        params.put(SdkKeys.COUNTRY, gameConfig.getIpInfo()?.getCountry())
        params["appFlyer_id"] = PassManager.SdkContext.getInstance().appsflyerId
        params["device_info"] = deviceInfo()
        params["referrer"] = ""
        params["channel"] = ""
        params["lang"] = gameConfig.getLang()
        params["buildVersion"] = PassManager.SdkContext.getInstance().getBuildVersion()
        // Only an explicit true adds the key; false and null leave action out of the map.
        if (isActiveAction == true) {
            params["action"] = "active"
        }
        var fbAccessTokenForBussiness = ""
        var fbEmail = ""
        var oauthen = ""
        // The three Facebook keys are always sent: they are empty strings unless the login type is
        // Facebook, and null fields also become empty.
        if (userInfo != null && userInfo.loginType == LoginType.FACEBOOK) {
            fbAccessTokenForBussiness = userInfo.tokenForBusiness ?: ""
            fbEmail = userInfo.email ?: ""
            oauthen = userInfo.oauthen ?: ""

        }
        params["fbAccessTokenForBussiness"] = fbAccessTokenForBussiness
        params["fbEmail"] = fbEmail
        params["oauthen"] = oauthen
        return params
    }

}
