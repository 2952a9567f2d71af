/*
 * Names parameter keys as compile-time constants, so code that writes or reads a map can share one
 * spelling per key. Every value is snake_case and none repeats. They differ from the camelCase
 * keys, such as deviceID and gameID, that GameSessionBase and SecureInfoParams write directly.
 */
package vng.com.sdk.internal

object ParamKeys2 {

    const val USER_INFO_KEY = "user_info"
    const val MODEL_KEY = "model"
    const val DEVICE_ID_KEY = "device_id"
    const val PACKAGE_KEY = "package"
    const val DEVICE_INFO_KEY = "device_info"
    const val OS_KEY = "os"
    const val VERSION_KEY = "version"
    const val TIMESTAMP_KEY = "timestamp"
    const val SESSION_ID_KEY = "session_id"
    const val SDK_VERSION_KEY = "sdk_version"
    const val NETWORK_TYPE_KEY = "network_type"
    const val USER_ID_KEY = "user_id"
    const val LOGIN_INFO_KEY = "login_info"
    const val COUNTRY_CODE_KEY = "country_code"
    const val GAME_VERSION_KEY = "game_version"
    const val RESPONSE_INFO_KEY = "response_info"
    const val SOCIAL_ID_KEY = "social_id"
    const val CHANNEL_KEY = "channel"
    const val METHOD_KEY = "method"
    const val STEP_KEY = "step"
    const val FLOW_KEY = "flow"
    const val STATUS_KEY = "status"
    const val ERROR_CODE_KEY = "error_code"
    const val REMOTE_KEY = "remote"
    const val LAST_TRACKING_EVENT_KEY = "last_tracking_event"
    const val APPSFLYER_ID_KEY = "appsflyer_id"
}
