/*
 * Retrofit converter that reads the whole body as a string and returns the adapter's parsed
 * object. It returns an empty string when parsing yields null and the raw string when parsing
 * throws, and closes the body afterwards.
 */
package vng.com.sdk.internal

import com.google.gson.TypeAdapter

import okhttp3.ResponseBody

import retrofit2.Converter

internal class GsonResponseConverter(private val adapter: TypeAdapter<*>) :
    Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any {
        val bodyString = value.string()
        var result: Any = bodyString
        try {
            result = adapter.fromJson(bodyString) ?: ""
        } catch (ex: Exception) {
            // unparsable bodies fall back to the raw string
        } finally {
            value.close()
        }
        return result
    }
}
