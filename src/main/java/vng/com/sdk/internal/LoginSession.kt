/*
 * Holds the state of one login session as an injected singleton: the user flow, the login mode, a
 * random ruid and the current activity. Setters store values as given. resetIfSameActivity clears
 * the flow, ruid and mode but keeps the stored activity. buildLoginParams reads the current flow
 * and mode into the login_info entry of the request parameters, so it reflects whatever was set
 * last.
 */
package vng.com.sdk.internal

import android.app.Activity
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.getData

@Singleton
open class LoginSession @Inject constructor() {
    private var _flow: SdkConstants.UserFlow? = null
    val flow: SdkConstants.UserFlow? get() = _flow
    private var _loginMode: LoginMode? = null
    val mode: LoginMode? get() = _loginMode

    private var ruid: String? = null
    private var _activity: Activity? = null
    val activity: Activity? get() = _activity

    fun getRuid(): String? {
        return ruid
    }

    /**
     * Each call replaces the previous ruid with a new UUID and immediately records it as a
     * Firebase user property.
     */
    fun generateRuid() {
        ruid = UUID.randomUUID().toString()
        ruid?.let {
            PassManager.instance.analytics.setUserProperty("ruid", it, TrackingType.FIREBASE())
        }
    }

    fun setFlow(flow: SdkConstants.UserFlow?) {
        _flow = flow
    }

    fun setActivity(activity: Activity) {
        _activity = activity
    }

    fun setLoginMode(loginMode: LoginMode?) {
        _loginMode = loginMode
    }

    fun resetIfSameActivity(activity: Activity) {
        // The reset happens only when the caller passes the activity that was stored. If no
        // activity was stored, no caller matches, so nothing is cleared.
        if (activity != _activity) {
            return
        }
        _flow = null
        ruid = null
        _loginMode = null
    }

    /**
     * Builds the login_info, response_info and user_info entries, each serialized to JSON.
     */
    fun buildLoginParams(loginType: LoginType? = null, flowStep: SdkConstants.FlowStep? = null): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        //login info
        val method = loginType?.let {
            // REGISTER is reported as the email channel. Every other type uses its own
            // channelName, or an empty string when that name is null.
            when (it) {
                LoginType.REGISTER -> LoginType.EMAIL.channelName
                LoginType.PROTECT_ACCOUNT -> LoginType.PROTECT_ACCOUNT.channelName
                else -> it.channelName ?: ""
            }
        } ?: ""
        val loginMethod = _loginMode?.modeName ?: ""
        val step = flowStep?.value ?: ""
        val flow2 = _flow?.value ?: ""
        val loginInfo = hashMapOf(
            "channel" to method,
            "method" to loginMethod,
            "step" to step,
            "flow" to flow2
        )
        // Each section is stored as a JSON string rather than a nested map. With no type, step,
        // flow or mode set, every login_info value is an empty string.
        params["login_info"] = GsonHelper.toJson(loginInfo)

        //response info
        val responseInfo = hashMapOf(
            "status" to "",
            "error_code" to "",
            "remote" to ""
        )
        params["response_info"] = GsonHelper.toJson(responseInfo)

        //user info
        val countryCode = (PassManager.instance.gameConfig.getData() as GameConfig).ipInfo?.countryCode ?: ""
        // country_code falls back to an empty string when the game config has no IP info or no
        // country code.
        val userInfo = hashMapOf(
            "user_id" to "",
            "social_id" to "",
            "country_code" to countryCode
        )
        params["user_info"] = GsonHelper.toJson(userInfo)
        return params
    }
}
