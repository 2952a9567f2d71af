package vng.com.sdk.internal.core.helper.gson.adapter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Lets the SDK's models read the shapes its servers send for a nested object: an object given as
 * a JSON text ("{\"a\":1}") is parsed; an empty value in place of an object ("", "null", or the
 * empty array [] some servers send for an empty object) reads as null. Texts, numbers, booleans,
 * enums and Gson's own tree types are left to their adapters, and so is writing.
 */
internal class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (raw.isPrimitive || raw.isEnum || raw == String::class.java || raw == Any::class.java ||
            Number::class.java.isAssignableFrom(raw) || raw == java.lang.Boolean::class.java ||
            raw == java.lang.Character::class.java || CharSequence::class.java.isAssignableFrom(raw) ||
            JsonElement::class.java.isAssignableFrom(raw)
        ) {
            return null
        }
        val isArrayLike = raw.isArray || Collection::class.java.isAssignableFrom(raw)
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                return when (reader.peek()) {
                    JsonToken.STRING -> {
                        val text = reader.nextString().trim()
                        if (text.isEmpty() || text == "null") {
                            null
                        } else {
                            try {
                                delegate.fromJsonTree(JsonParser.parseString(text))
                            } catch (e: RuntimeException) {
                                throw JsonSyntaxException("Expected ${raw.simpleName} but was the text \"$text\"", e)
                            }
                        }
                    }
                    JsonToken.BEGIN_ARRAY -> {
                        if (isArrayLike) {
                            delegate.read(reader)
                        } else {
                            val array = JsonParser.parseReader(reader).asJsonArray
                            if (array.size() == 0) null
                            else throw JsonSyntaxException("Expected ${raw.simpleName} but was an array: $array")
                        }
                    }
                    else -> delegate.read(reader)
                }
            }
        }
    }
}
