/*
 * Wraps a guest-mapping reply's data object and flattens it, with the inherited message, into a
 * MappingGuest.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.MappingGuest

data class MappingGuestResponse(@SerializedName("data")
                                      private var dataMapping: MappingDataResponse? = null)
    : BaseResponse<MappingGuest>() {

    /**
     * Lets code replace the parsed data object after deserialization; getData reads whatever was
     * set last.
     */
    fun setData(data: MappingDataResponse?) {
        this.dataMapping = data
    }

    val dataResponse: MappingDataResponse?
        get() = dataMapping

    val rawData: MappingDataResponse?
        get() = dataMapping

    override fun getData(): MappingGuest {
        // A null data object leaves all three account fields null in the result, while the message
        // is still passed on.
        return MappingGuest(this.message, dataMapping?.accountName, dataMapping?.email, dataMapping?.userID)
    }
}
