package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The "data" block of the private translate server's answer: the translations of the text, in
 * the order the server ranks them (PrivateTranslateResponse takes the first non-empty one).
 */
data class PrivateTranInfoData(
    @SerializedName("translations") val translations: List<Translation>? = null,
) {
    /** One translation of the text. */
    data class Translation(
        @SerializedName("translatedText") val translatedText: String? = null,
        @SerializedName("detectedSourceLanguage") val detectedSourceLanguage: String? = null,
    )
}
