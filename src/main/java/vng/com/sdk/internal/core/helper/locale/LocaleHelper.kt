/*
 * Picks the SDK's language code and puts it into Android resources. getLanguage and applyConfig
 * both go through resolve. It tries the chosen language first, then the code of the device locale,
 * then the device locale's bare language, and falls back to "en". applyConfig then turns the code
 * into a Locale, makes it the default and updates every distinct context it can reach.
 * getLocaleForCountry stands apart: it looks up a translation language for a country code or name
 * in a fixed table.
 */
package vng.com.sdk.internal.core.helper.locale

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readBlocking
import vng.com.sdk.internal.isSupportedLanguage
import vng.com.sdk.internal.normalizeChineseCode
import vng.com.sdk.internal.toLocaleCode

/**
 * The language the SDK speaks: the one the user chose (kept in the game config's "language"),
 * else the device's when the SDK has it, else English; and applying it to the SDK's screens.
 */
class LocaleHelper @JvmOverloads constructor(
    private val gameConfig: SecureDataStoreSerializer<GameConfig>,
    private val activityProvider: ActivityProvider? = null,
) {

    /** The SDK language for [context]: the chosen one, else the context's locale, else "en". */
    fun getLanguage(context: Context): String =
        resolve(storedLanguage(), context.resources.configuration.primaryLocale())

    /** The same as [getLanguage], for an activity (the language dialog marks it). */
    fun getCurrentLanguage(activity: Activity): String = getLanguage(activity)

    /**
     * Applies the language of [config] (or the device's when it has none) to [context], to the
     * activity on screen and as the default locale.
     */
    fun applyConfig(context: Context, config: GameConfig) {
        // The language is taken from the config passed in, not from the stored one.
        val language = resolve(config.language, context.resources.configuration.primaryLocale())
        val locale = language.toLocale()
        Locale.setDefault(locale)
        // distinct drops repeats, such as a context that is itself the application context.
        // listOfNotNull drops a missing activity.
        listOfNotNull(context, context.applicationContext, activityProvider?.getActivity())
            .distinct()
            .forEach { it.applyLocale(locale) }
    }

    private fun storedLanguage(): String? =
        try {
            // Any exception while reading the store counts as no chosen language, so the device
            // locale decides.
            gameConfig.readBlocking().language
        } catch (e: Exception) {
            null
        }

    private fun resolve(chosen: String?, device: Locale): String {
        // A chosen code is kept only when, after Chinese normalisation, it is supported. Otherwise
        // the device locale decides.
        chosen?.normalizeChineseCode()?.takeIf { it.isSupportedLanguage() }?.let { return it }
        val deviceCode = device.toLocaleCode().normalizeChineseCode()
        return when {
            deviceCode.isSupportedLanguage() -> deviceCode!!
            // When the code built from the device locale is not supported, the locale's bare
            // language is tried before English.
            device.language.isSupportedLanguage() -> device.language
            else -> DEFAULT_LANGUAGE
        }
    }

    companion object {
        const val DEFAULT_LANGUAGE = "en"

        /**
         * Keys are language codes. The values are lowercase country codes and names, matched whole
         * against the trimmed, lowercased input.
         */
        private val countryLanguages = mapOf(
            "vi" to listOf("vn", "vietnam"),
            "th" to listOf("th", "thailand"),
            "id" to listOf("id", "indo", "indonesia"),
            "zh-TW" to listOf("tw", "hk", "taiwan", "hongkong", "hong kong"),
            "zh-CN" to listOf("cn", "china"),
            "es" to listOf("es", "spain"),
            "fr" to listOf("fr", "france"),
            "pt" to listOf("pt", "br", "portugal", "brazil"),
            "tr" to listOf("tr", "turkey"),
            "de" to listOf("de", "germany"),
        )

        /**
         * The language a text is translated into for a user in [country] (its ISO code or the
         * name the IP lookup gives, any case); English for any other country and for none.
         */
        @JvmStatic
        fun getLocaleForCountry(country: String?): String {
            val key = country?.trim()?.lowercase() ?: return DEFAULT_LANGUAGE
            // Entries are searched in declaration order, and the first list that contains the key
            // wins. For example, " Hong Kong " becomes "hong kong" and gives "zh-TW", while "us"
            // gives "en".
            return countryLanguages.entries.firstOrNull { key in it.value }?.key ?: DEFAULT_LANGUAGE
        }

        @Suppress("DEPRECATION")
        private fun Configuration.primaryLocale(): Locale =
            if (android.os.Build.VERSION.SDK_INT >= 24) locales[0] else locale

        /** "zh-TW" as Locale("zh", "TW"); "tr-rTR" (the resource form) as Locale("tr", "TR"). */
        private fun String.toLocale(): Locale {
            // Splits on - or _, so "pt_BR" and "pt-BR" give the same locale. Only the first two
            // parts are used.
            val parts = split('-', '_')
            val region = parts.getOrNull(1)?.removePrefix("r")?.uppercase()
            return if (region.isNullOrEmpty()) Locale(parts[0]) else Locale(parts[0], region)
        }

        @Suppress("DEPRECATION")
        private fun Context.applyLocale(locale: Locale) {
            // A copy of the configuration is changed and then written back, so the context's own
            // configuration object is never mutated directly.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
