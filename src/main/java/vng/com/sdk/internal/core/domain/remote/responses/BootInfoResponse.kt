/*
 * Maps the boot configuration body into nullable sections, one per top-level key, plus
 * secureAccountStatus. getData hands them to callers as a single BootInfo.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.Appsflyer
import vng.com.sdk.internal.core.data.models.Bann
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.LocalPush
import vng.com.sdk.internal.core.data.models.LoginChannel
import vng.com.sdk.internal.core.data.models.Notify
import vng.com.sdk.internal.core.data.models.Policy13
import vng.com.sdk.internal.core.data.models.Translate

data class BootInfoResponse(
    @SerializedName("bann")
    var bann: Bann? = null,
    @SerializedName("notify")
    var notify: Notify? = null,
    @SerializedName("local_push")
    var localPush: LocalPush? = null,
    @SerializedName("login_channel")
    var loginChannel: LoginChannel? = null,
    @SerializedName("appsflyer")
    var appsflyer: Appsflyer? = null,
    @SerializedName("translate")
    var translate: Translate? = null,
    @SerializedName("vn_policy_13")
    var policy13: Policy13? = null,
    @SerializedName("secure_account_status")
    var secureAccountStatus: Int = 0,
) : BaseResponse<BootInfo>() {

    /**
     * This ignores returnCode, so any parsed body reports success even when every section is
     * absent.
     */
    override fun isSuccess(): Boolean = true

    /**
     * Fields are copied as they are: missing sections stay null and an absent
     * secure_account_status stays 0. The first six go by position, so their order must follow
     * BootInfo's parameters.
     */
    override fun getData(): BootInfo {
        return BootInfo(
            bann,
            notify,
            localPush,
            loginChannel,
            appsflyer,
            translate,
            policy13 = policy13,
            secureAccountStatus =  secureAccountStatus,
        )
    }
}
