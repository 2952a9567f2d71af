/*
 * Holds a bypass flag and an encrypted info string, and turns that string into a list of
 * RegisterExtInfo. getRegisterExtInfos decrypts the string, parses the plain text as a JSON object
 * whose values are RegisterExtInfo entries, and collects those values.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.security.GeneralSecurityException
import vng.com.sdk.internal.CryptoHelper
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.RegisterExtInfo

data class RegisterExtInfoResponse(@SerializedName("bypass")
                                         val bypass: Boolean? = null,
                                         @SerializedName("info")
                                         val info: String? = null)
    : ModelInfoImpl() {

    // Decrypts the info payload and collects the values of the map it contains.
    @Throws(GeneralSecurityException::class)
    fun getRegisterExtInfos(): List<RegisterExtInfo> {
        // @Throws declares GeneralSecurityException so that Java callers must handle a decryption
        // failure.
        val registerExtInfoList = ArrayList<RegisterExtInfo>()
        // Null, empty or whitespace-only info skips decryption and returns an empty list.
        if (info != null && info.trim().isNotEmpty()) {
            val decryptData = CryptoHelper.decryptData("REPLACE_WITH_KEY", info)
            // The anonymous TypeToken subclass keeps the generic HashMap type at runtime, so Gson
            // builds RegisterExtInfo values instead of plain maps.
            val type = object : TypeToken<HashMap<String, RegisterExtInfo>>() {}.type
            val registerExtInfoMap = GsonHelper.fromJson<HashMap<String, RegisterExtInfo>>(decryptData, type)
            // A parse that returns null also yields an empty list.
            if (registerExtInfoMap != null) {
                // The keys are dropped, and the list follows HashMap iteration order, not the
                // order of the entries in the JSON.
                for (extInfo in registerExtInfoMap.values) {
                    registerExtInfoList.add(extInfo)
                }
            }
        }
        return registerExtInfoList
    }
}
