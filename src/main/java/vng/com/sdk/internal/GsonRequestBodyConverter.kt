/*
 * Retrofit converter that serializes a value to JSON with the given Gson type adapter and wraps
 * the resulting bytes as a UTF-8 JSON request body.
 */
package vng.com.sdk.internal

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

internal class GsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
        // buffer before this could miss buffered characters.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(mediaType)
    }

    companion object {
        private val mediaType = "application/json; charset=UTF-8".toMediaType()

        private val UTF_8 = Charset.forName("UTF-8")
    }
}
