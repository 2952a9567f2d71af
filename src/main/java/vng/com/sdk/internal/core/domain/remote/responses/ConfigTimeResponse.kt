/*
 * Holds a reload interval and PingInfo targets, and returns itself as its data.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.PingInfo

data class ConfigTimeResponse(
    @SerializedName("reload_time") var reloadTime: Long? = null,
    @SerializedName("target") val target: List<PingInfo>? = null,
    @SerializedName("total") val total: Int? = null) : BaseResponse<ConfigTimeResponse>() {

    /**
     * Success depends only on target having at least one entry. returnCode is not consulted.
     */
    override fun isSuccess(): Boolean = !target.isNullOrEmpty()

    override fun getData(): ConfigTimeResponse {
        return this
    }
}
