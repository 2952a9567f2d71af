/*
 * Wraps a reward-registration reply: isSuccess accepts a fixed set of return codes, and getData
 * turns the per-language message map into one string.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.locale.LocaleHelper

internal data class RewardRegistrationResponse(

    @SerializedName("returnMessageInLang") var returnMessageInLang: HashMap<String, String>? = null

) : BaseResponse<String>() {

    override fun isSuccess(): Boolean {
        // Success also covers return codes -21, -22 and 432; the message text goes with any code.
        return returnCode == 1 || returnCode == -21 || returnCode == -22 || returnCode == 432
    }

    override fun getData(): String {
            val locale =
                LocaleHelper(PassManager.instance.gameConfig).getLanguage(PassManager.instance.contextSDK)
            // Lookup order is the current language key, then "en", then getErrorMessage(), then
            // empty; a null map falls straight through to getErrorMessage().
            return returnMessageInLang?.get(locale)
                ?: returnMessageInLang?.get("en")
                ?: getErrorMessage()
                ?: ""
        }
}
