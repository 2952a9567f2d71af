/*
 * Reads a translation reply and reduces its translations list to a single string.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.PrivateTranInfoData
import vng.com.sdk.internal.core.helper.extensions.isNotNullOrEmpty

data class PrivateTranslateResponse(@SerializedName("data")
                                          private val data: PrivateTranInfoData? = null)
    : BaseResponse<String>() {

    // Returns the first non-empty translated text, or an empty string.
    override fun getData(): String {
        // A null data object or a null translations list ends the search early with an empty
        // string.
        val listTran = data?.translations ?: return ""
        for (tran in listTran) {
            // Null and empty entries are skipped, so for the translations "" and "hola" the result
            // is "hola".
            if (tran.translatedText.isNotNullOrEmpty()) {
                return tran.translatedText ?: ""
            }
        }
        return ""
    }

    /**
     * Success only needs the data object to be present; with no usable translation, getData still
     * returns an empty string.
     */
    override fun isSuccess(): Boolean {
        return data != null
    }
}
