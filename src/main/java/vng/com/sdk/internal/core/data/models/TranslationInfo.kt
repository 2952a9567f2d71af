/*
 * Holds one translate request. language is the only mutable field. lang, targetLanguage and
 * message are read-only views of language and errorMessage, so a change to language shows through
 * both of its names. CREATOR is a @JvmField object rather than a companion that implements
 * Creator, which exposes it as a static field.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A translate request of the game (PASS.translate): the text and the language to translate it
 * into. It crosses to the SDK's screen inline in EmptyAction.TranslateAction's parcel, whose
 * creator calls [CREATOR] directly. [lang] and [targetLanguage] are the names the URL builders read
 * the language by, [message] the one the executor reads [errorMessage] by: the text a failed
 * translation reports.
 */
class TranslationInfo(
    val text: String,
    var language: String?,
    val errorMessage: String = "",
) : Parcelable {

    val lang: String?
        get() = language

    val targetLanguage: String?
        get() = language

    val message: String
        get() = errorMessage

    override fun describeContents(): Int = 0

    /** text, language, errorMessage: the order [CREATOR] reads them in. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(language)
        parcel.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranslationInfo> = object : Parcelable.Creator<TranslationInfo> {
            override fun createFromParcel(source: Parcel): TranslationInfo =
                TranslationInfo(source.readString().orEmpty(), source.readString(), source.readString().orEmpty())

            override fun newArray(size: Int): Array<TranslationInfo?> = arrayOfNulls(size)
        }
    }
}
