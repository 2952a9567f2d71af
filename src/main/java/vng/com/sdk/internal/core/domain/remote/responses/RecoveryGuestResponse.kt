/*
 * Wraps a guest-recovery reply's data object and flattens it, with the inherited message, into a
 * RecoveryGuest.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.RecoveryGuest

data class RecoveryGuestResponse(@SerializedName("data")
                                       private var dataRecovery: RecoveryDataResponse? = null)
    : BaseResponse<RecoveryGuest>() {
    /**
     * Lets code replace the parsed data object after deserialization; getData reads whatever was
     * set last.
     */
    fun setData(data: RecoveryDataResponse?) {
        this.dataRecovery = data
    }

    val dataResponse: RecoveryDataResponse?
        get() = dataRecovery

    val rawData: RecoveryDataResponse?
        get() = dataRecovery

    override fun getData(): RecoveryGuest {
        // A null data object leaves the four account fields null in the result, while the message
        // is still passed on.
        return RecoveryGuest(message, dataRecovery?.accountName, dataRecovery?.sdkCountry,
                dataRecovery?.sessionID, dataRecovery?.userID)
    }
}
