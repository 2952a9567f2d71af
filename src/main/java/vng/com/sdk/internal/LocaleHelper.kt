/*
 * Maps country names, locale tags and device locales to the language codes the SDK accepts.
 * locales is the base table; supportedLanguages adds Chinese tags to its locale codes,
 * normalizeChineseCode folds those tags to zh-TW or zh-CN, and Locale.toLocaleCode builds a tag
 * that isSupportedLanguage can test.
 */
package vng.com.sdk.internal

import java.util.Locale
import vng.com.sdk.internal.core.data.models.LocaleModel

private const val countryOther = "other"
private const val countryVietnam = "vietnam"
private const val countrySingapore = "singapore"
private const val countryThailand = "thailand"
private const val countryMalaysia = "malaysia"
private const val countryIndonesia = "indo"

fun String.getCountryCode(): String {
    // Keys are lowercase names, so an unknown or differently cased name such as "Vietnam" gives an
    // empty string, not null.
    return countryCodes[this] ?: ""
}

fun String.getLocaleForCountry(): String? {
    return locales.firstOrNull { it == LocaleModel(this, "") }?.languageCode
}

fun String.normalizeLanguage(): String {
    // Only three tags change, matched case-insensitively: "ZH-tw" gives "zh_TW" with an underscore
    // and "IN" gives "id"; any other input is returned unchanged, case included.
    return when (this.lowercase()) {
        "zh-tw" -> "zh_TW"
        "zh-cn" -> "zh_CN"
        "in" -> {
            "id"
        }
        else -> this
    }
}

val locales = arrayListOf(
    LocaleModel(
        "vi",
        "vi"
    ),
    LocaleModel(
        "en",
        "en"
    ),
    LocaleModel(
        "th",
        "th"
    ),
    LocaleModel(
        "id",
        "id"
    ),
    LocaleModel(
        "zh-TW",
        "zh-TW"
    ),
    LocaleModel(
        "zh-CN",
        "zh-CN"
    ),
    LocaleModel(
        "es",
        "es"
    ),
    LocaleModel(
        "fr",
        "fr"
    ),
    LocaleModel(
        "pt",
        "pt"
    ),
    LocaleModel(
        "en-PH",
        "en"
    ),
    LocaleModel(
        "tr-rTR",
        "tr"
    ),
    LocaleModel(
        "de-rDE",
        "de"
    ),
)

/**
 * Copied from locales once at load time, so later edits to locales do not show up here.
 */
var supportedLanguages =
    ArrayList(locales.map { it.localeCode }.toMutableList()).apply {
        add("zh-HK")
        add("zh")
        add("zh-SG")
    }

/**
 * Keys are lowercase region codes that toLocaleCode looks up for Chinese locales.
 */
val localeAliases = hashMapOf<String, String>().apply {
    put("hk", "zh-TW")
    put("tw", "zh-TW")
    put("sg", "zh-CN")
    put("cn", "zh-CN")
}

private val countryCodes = hashMapOf(
    countryMalaysia to "ML",
    countrySingapore to "SG",
    countryThailand to "TH",
    countryVietnam to "VN",
    countryIndonesia to "INDO",
    countryOther to "OT"
)

fun String?.normalizeChineseCode(): String? {
    var result = this
    // Null and tags outside both groups come back unchanged; "zh-SG" gives "zh-CN" and "zh-HK"
    // gives "zh-TW".
    when (this) {
        "zh-HK", "zh-TW" -> {
            result = "zh-TW"
        }
        "zh", "zh-CN", "zh-SG" -> {
            result = "zh-CN"
        }
    }
    return result
}

fun String?.isSupportedLanguage(): Boolean {
    // Exact, case-sensitive match; null gives false because the list holds no null.
    return supportedLanguages.contains(this)
}

fun Locale.toLocaleCode() : String {
    var locale = language
    // For zh the region alias decides, so zh with region HK gives "zh-TW" and an unknown region
    // gives "zh"; en gets the lowercase region appended, so en_PH gives "en-ph"; any other
    // language is returned as is.
    when {
        locale.lowercase() == "zh" -> {
            locale = localeAliases[country.lowercase()]?.takeIf { it.trim().isNotEmpty() } ?: "zh"
        }
        locale.lowercase() == "en" -> {
            locale = country.lowercase().takeIf { it.trim().isNotEmpty() }?.let {
                "${locale}-$it"
            } ?: "en"
        }

    }

    return locale
}
