/*
 * Gson deserializer that turns blank or literal null strings into null and returns every other
 * element as its JSON text.
 */
package vng.com.sdk.internal

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

// Deserializes blank or "null" string values to null
class NullableStringDeserializer : JsonDeserializer<String?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String? {
        // Non-string elements, such as the number 42 or true, skip these checks and come back as
        // the text 42 or true.
        return if (json is JsonPrimitive && json.isString) {
            val str = json.asString
            when {
                str == null -> null
                str.trim().isEmpty() -> null
                str == "null" -> null
                else -> str
            }
        } else {
            // fallback: the element's JSON text
            json.toString()
        }
    }
}
