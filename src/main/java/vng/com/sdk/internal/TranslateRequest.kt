/*
 * Builds a signed translation URL from the template in Translate by filling its placeholders, and
 * getParams returns that URL under "url". Each call makes a new timestamp and signature.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.encodeForSign
import vng.com.sdk.internal.core.helper.extensions.encodeForUrl
import vng.com.sdk.internal.core.helper.lib352.AI

internal class TranslateRequest(
    override var translationInfo: TranslationInfo,
    override var translate: Translate,
    var gameInfo: GameInfo,
) : TranslateUrlBase() {

    /**
     * Holds the URL being built; getParams builds it afresh (a new timestamp and signature).
     */
    private var translatedUrl: String = ""

    override fun getParams(): HashMap<String, Any> {
        return hashMapOf(Pair("url", buildTranslateUrl()))
    }

    override fun buildTranslateUrl(): String {
        // A null template gives an empty string, so the later replacements have nothing to change;
        // a null lang simply removes the [lang] placeholder.
        translatedUrl = translate.url?.replace("[text]", translationInfo.text) ?: ""
        translatedUrl = translatedUrl.replace("[lang]", translationInfo.lang ?: "")

        // The signature covers the template after [text] and [lang] are filled in but before
        // [sig], [timestamp] and [game_id] are; for example, "q=[text]&s=[sig]" with text hi is
        // signed as the encoding of "q=hi&s=[sig]".
        val encodedUrl = translatedUrl.encodeForSign()
        val appType = if (translate.type == ServerAccountType.PRIVATE) "2" else "0"
        // One timestamp is signed and sent, so the server's check of the signature holds.
        val timestamp = currentTimestamp()
        val sig = AI.sign(appType, encodedUrl, timestamp)

        translatedUrl = translatedUrl.replace("[sig]", sig).replace("[timestamp]", timestamp)
        translatedUrl = translatedUrl.replace("[game_id]", gameInfo.gameID ?: "")

        return translatedUrl.encodeForUrl()
    }

}
