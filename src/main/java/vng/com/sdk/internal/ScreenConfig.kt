/*
 * Holds the SDK's language list and works out dialog width from the device's display metrics.
 */
package vng.com.sdk.internal

import android.content.res.Resources
import vng.com.sdk.internal.core.data.models.LocaleModel

/**
 * The languages the SDK offers, in the order of the language dialog's names (Vietnamese, English,
 * Thai, Indonesian, Traditional and Simplified Chinese, Spanish, French, Portuguese, English
 * (Philippines), Turkish, German). The second code is the language a translation into it uses.
 */
internal val languageList: List<LocaleModel> = listOf(
    LocaleModel("vi", "vi"),
    LocaleModel("en", "en"),
    LocaleModel("th", "th"),
    LocaleModel("id", "id"),
    LocaleModel("zh-tw", "zh-TW"),
    LocaleModel("zh-cn", "zh-CN"),
    LocaleModel("es", "es"),
    LocaleModel("fr", "fr"),
    LocaleModel("pt", "pt"),
    LocaleModel("en-ph", "en"),
    LocaleModel("tr", "tr"),
    LocaleModel("de", "de"),
)

/** Sizes of the SDK's dialogs for the current screen. */
internal object ScreenConfig {

    /** A dialog takes 90% of the screen's width in portrait and 60% in landscape. */
    fun getDialogWidth(): Int {
        // Resources.getSystem() gives the system display metrics without needing a Context.
        val metrics = Resources.getSystem().displayMetrics
        // Only wider-than-tall counts as landscape; a square screen gets 0.9.
        val ratio = if (metrics.widthPixels > metrics.heightPixels) 0.6f else 0.9f
        // Truncates toward zero: a 1080 px wide portrait screen gives 972, a 2400 px wide
        // landscape one gives 1440.
        return (metrics.widthPixels * ratio).toInt()
    }
}
