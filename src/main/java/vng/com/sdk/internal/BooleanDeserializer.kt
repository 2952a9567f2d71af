/*
 * Gson deserializer that accepts loose boolean encodings: a JSON boolean is used as is, and a
 * number counts as true only when its int value is 1. A string is true only for "1" or the exact
 * lowercase "true". Objects, arrays and anything else give false.
 */
package vng.com.sdk.internal

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

internal class BooleanDeserializer : JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean {
        if (json is JsonPrimitive) {
            val jsonPrimitive = json
            if (jsonPrimitive.isBoolean) {
                return jsonPrimitive.asBoolean
            }
            if (jsonPrimitive.isNumber) {
                return jsonPrimitive.asNumber.toInt() == 1
            }
            if (jsonPrimitive.isString) {
                return jsonPrimitive.asString == "1" || jsonPrimitive.asString == "true"
            }
        }
        return false
    }
}
