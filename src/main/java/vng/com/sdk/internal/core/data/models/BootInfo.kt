/*
 * Gson fills this holder from the boot JSON using the SerializedName keys. From outside, only the
 * login channel, the secure-account status, the policy and the translate sections can be read; the
 * other sections stay private.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The boot payload the SDK fetches at start (BootInfoResponse), kept in GameConfig.bootInfo.
 * Its JSON names are the server's, so a stored copy reads like the server's answer. A section the
 * server left out is null.
 */
class BootInfo(
    @SerializedName("bann")
    private val bann: Bann? = null,
    @SerializedName("notify")
    private val notify: Notify? = null,
    @SerializedName("local_push")
    private val localPush: LocalPush? = null,
    @SerializedName("login_channel")
    val loginChannel: LoginChannel? = null,
    @SerializedName("appsflyer")
    private val appsflyer: Appsflyer? = null,
    @SerializedName("translate")
    private val translate: Translate? = null,
    @SerializedName("vn_policy_13")
    private val policy13: Policy13? = null,
    secureAccountStatus: Int = 0,
) {
    /**
     * The server's "secure_account_status": 1 when the game offers securing an account
     * (SecureAcnChecker, with the user's own status).
     */
    @SerializedName("secure_account_status")
    val secureAcn: Int = secureAccountStatus

    /**
     * Null when the server's answer had no vn_policy_13 section.
     */
    fun getPolicy13(): Policy13? = policy13

    /** How the game's chat text is translated (which service, and whether to log it). */
    fun getTranslate(): Translate? = translate
}
