/*
 * equals and hashCode both use localeCode alone, so two models with different languageCode values
 * are still equal. code is only a second name for localeCode.
 */
package vng.com.sdk.internal.core.data.models

/**
 * A language the SDK offers: its locale code (the language dialog's [code]) and the language code a
 * translation into it uses ("en-PH" translates as "en"). Two models are equal when their locale
 * codes are, so a model built from a code alone finds the entry of the SDK's list.
 */
class LocaleModel(
    val localeCode: String,
    val languageCode: String,
) {
    val code: String
        get() = localeCode

    override fun equals(other: Any?): Boolean = other is LocaleModel && other.localeCode == localeCode

    override fun hashCode(): Int = localeCode.hashCode()
}
