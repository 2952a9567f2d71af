/*
 * Builds a translation URL by filling a template's [text] and [lang] placeholders and returns it
 * with the object and result paths in a parameter map. getParams runs buildUrl first, so its map
 * holds the fresh URL; toParams alone gives whatever url held after the last build, empty before
 * any.
 */
package vng.com.sdk.internal

import java.net.URLEncoder
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.helper.extensions.formatUrl

internal class TranslationUrlBuilder(
    override var translationInfo: TranslationInfo,
    override var translate: Translate
) : TranslateRequest2() {
    private var url = ""

    override fun buildUrl(): String {
        // Form encoding turns spaces into '+', so "hi there" becomes "hi+there".
        val textEncoded = URLEncoder.encode(translationInfo.text, "utf-8")
        // A null template leaves url empty, and a null target language fills [lang] with an empty
        // string.
        url = translate.url?.replace("[text]", textEncoded) ?: ""
        url = url.replace("[lang]", translationInfo.targetLanguage ?: "")

        return url.formatUrl()
    }

    /** What the executor sends: the paths and the URL built from the template. */
    override fun getParams(): HashMap<String, Any> = buildUrl().let { built -> toParams().apply { put("url", built) } }

    override fun toParams(): HashMap<String, Any> {
        return hashMapOf(
            "object_path" to translate.objectPath.orEmpty(),
            "result_path" to translate.resultPath.orEmpty(),
            "url" to url
        )
    }

}
