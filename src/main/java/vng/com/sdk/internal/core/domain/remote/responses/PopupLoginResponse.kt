/*
 * Maps a login-popup reply's "notify" text and "show" flag into a PopupLogin; each field is
 * exposed through two getters that return the same value.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.PopupLogin

data class PopupLoginResponse(@SerializedName("notify")
                                    private val notify: String? = null,
                                    @SerializedName("show")
                                    private val show: Boolean = false)
    : BaseResponse<PopupLogin>() {
    val notifyValue: String?
        get() = notify

    val showValue: Boolean
        get() = show

    val notifyText: String?
        get() = notify

    val isShow: Boolean
        get() = show

    override fun getData(): PopupLogin {
        return PopupLogin(notify, show)
    }

    /**
     * Success does not depend on content: a reply with neither key still counts as successful and
     * maps to PopupLogin(null, false).
     */
    override fun isSuccess(): Boolean {
        return true
    }
}
