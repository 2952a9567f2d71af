/*
 * Extracts translated text from a raw response string. getData parses the string into a JSON
 * object, a JSON array or the plain string, walks a dot-separated objectPath through it, and then
 * reads resultPath from whatever it reached. If the data is null, the result is an empty string.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.internal.core.helper.extensions.hasText
import vng.com.sdk.internal.core.helper.extensions.parseIntOrDefault

data class FreeTranslateResponse(
        private val data: String?,
        private val objectPath: String,
        private val resultPath: String
) : BaseResponse<String>() {

    /**
     * Success depends only on hasText of the raw data, not on whether the paths resolve.
     */
    override fun isSuccess(): Boolean = data.hasText()

    override fun getData(): String {
        return data?.let {
            val json = parseJson(data)
            extractResult(json, objectPath, resultPath)
        } ?: ""
    }

    // Walks the dot-separated object path through JSON objects and arrays, then collects the result
    private fun extractResult(input: Any?, objectPath: String, resultPath: String): String {
        // An empty objectPath returns the whole parsed value as text.
        if (objectPath.isEmpty()) return input.toString()

        val paths = objectPath.split(".")

        var current = input
        // Numeric keys index arrays and other keys look up object members, so path "0" on an array
        // picks its first element. A non-numeric key on an array, or any key on a plain value,
        // replaces current with its text.
        paths.forEach { key ->
            current?.let {
                current = when (it) {
                    is JSONArray -> {
                        val index = key.parseIntOrDefault(-1)
                        if (index > -1) it.opt(index) else it.toString()
                    }
                    is JSONObject -> it.opt(key)
                    else -> it.toString()
                }
            }
        }

        // For example, with resultPath "0", an array [["Hi","Chao"],["there","ban"]] yields
        // "Hithere", because element 0 of each inner array is concatenated.
        return when (val c = current) {
            is JSONArray -> {
                var result = ""
                (0 until c.length()).forEach { i ->
                    c.optJSONArray(i)?.let {
                        // A non-numeric resultPath parses to -1, so nothing is appended and the
                        // result stays empty.
                        val index = resultPath.parseIntOrDefault(-1)
                        if (index > -1) result += it.optString(index)
                    }
                }
                return result
            }
            is JSONObject -> c.optString(resultPath)
            else -> current.toString()
        }
    }

    // Falls back to the raw string when it is neither a JSON object nor a JSON array
    private fun parseJson(input: String): Any {
        // Object parsing is tried before array parsing.
        return try {
            JSONObject(input)
        } catch (e: JSONException) {
            try {
                JSONArray(input)
            } catch (e1: JSONException) {
                input
            }
        }
    }
}
