/*
 * Wraps BroadcastHelper sends so that senders and listeners agree on the keys and Intent extras
 * named here; each helper builds a Result2 payload and posts it on the given key. The login screen
 * calls sendLoginResult to end a flow. A provider's screen answers on its own key with sendUser,
 * sendError, sendCancel or sendBundle.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.core.data.models.LoginMode

/**
 * How the login screens hand their results on through the SDK's event bus:
 * - a provider's own screen (email, guest, Zing ID, Apple) answers its provider on the provider's
 *   key with an Intent {user_info, user_update} or {error_message}, or no Intent for a cancel;
 * - the login screen answers the facade's LoginResultHandler on [KEY_LOGIN_SOCIAL] with the user
 *   (or the message of a failure) and the login mode as extra.
 */
internal object LoginResults {
    /**
     * Listeners match on these exact strings, so changing a value breaks the pairing with whatever
     * reads it.
     */
    const val KEY_LOGIN_SOCIAL = "login_social"
    const val KEY_LOGIN_WITH_EMAIL = "login_with_email"
    const val KEY_LOGIN_WITH_GUEST = "login_with_guest"
    const val KEY_LOGIN_WITH_ZING = "login_with_zing"
    const val KEY_LOGIN_WITH_APPLE = "login_with_apple"

    /**
     * Extra names inside the Intents; LOGIN_MODE is instead a key of the extra map that
     * sendLoginResult attaches.
     */
    const val USER_INFO = "user_info"
    const val USER_UPDATE = "user_update"
    const val ERROR_MESSAGE = "error_message"
    const val LOGIN_MODE = "login_mode"

    fun sendUser(context: Context, key: String, userInfo: UserInfo, isUpdate: Boolean = false) {
        // isUpdate defaults to false, so a caller that omits it reports a newly made session
        // rather than a reused one (see onSessionReady).
        val intent = Intent().putExtra(USER_INFO, userInfo).putExtra(USER_UPDATE, isUpdate)
        BroadcastHelper.get(context).send(Result2(intent), key)
    }

    fun sendError(context: Context, key: String, message: String) {
        BroadcastHelper.get(context).send(Result2(Intent().putExtra(ERROR_MESSAGE, message)), key)
    }

    fun sendCancel(context: Context, key: String) {
        // A cancel is a Result2 holding a null Intent, so a listener tells it apart from an error
        // by the missing Intent rather than by a message.
        BroadcastHelper.get(context).send(Result2<Intent>(null), key)
    }

    /** The Apple screen answers with a Bundle {is_success, code, clientID} or {error_message}. */
    fun sendBundle(context: Context, key: String, bundle: Bundle?) {
        // The bundle is posted unchanged and may be null.
        BroadcastHelper.get(context).send(Result2(bundle), key)
    }

    /** The end of the login flow: the user (or null and the failure's message) with the mode. */
    fun sendLoginResult(context: Context, userInfo: UserInfo?, message: String?, loginMode: LoginMode) {
        // The login fragment passes either a user with a null message or a null user with a
        // message; the mode always travels in the extra map under LOGIN_MODE.
        BroadcastHelper.get(context).send(
            Result2(userInfo, message, mapOf(LOGIN_MODE to loginMode)),
            KEY_LOGIN_SOCIAL
        )
    }
}
