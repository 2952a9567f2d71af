/*
 * Wraps Gson's adapter for each object-like type so that reading accepts the servers' loose
 * shapes, while writing passes straight through. For scalar, enum, text and tree types, create
 * returns null. For every other type it takes the adapter that comes after this factory and wraps
 * its read. The wrapper looks at the next token. A string is trimmed, then dropped, parsed as JSON
 * or passed on as a primitive. An array goes to the delegate for collection-like types and is
 * otherwise accepted only when empty.
 */
package vng.com.sdk.internal.core.helper.gson.adapter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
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
 * empty array [] some servers send for an empty object) reads as null. Other texts go to the
 * type's own adapter unchanged. Texts, numbers, booleans, enums and Gson's own tree types are left
 * to their adapters, and so is writing.
 */
internal class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (raw.isPrimitive || raw.isEnum || raw == String::class.java || raw == Any::class.java ||
            Number::class.java.isAssignableFrom(raw) || raw == java.lang.Boolean::class.java ||
            raw == java.lang.Character::class.java || CharSequence::class.java.isAssignableFrom(raw) ||
            JsonElement::class.java.isAssignableFrom(raw)
        ) {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            return null
        }
        // Gson reads these from an array itself (a map also as an array of key-value pairs).
        val isArrayLike = raw.isArray || Collection::class.java.isAssignableFrom(raw) ||
            Map::class.java.isAssignableFrom(raw) || raw == java.util.BitSet::class.java
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would have
        // used without it, and the wrapper never calls itself.
        val delegate = gson.getDelegateAdapter(this, type)
        val typeName = raw.simpleName
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                return when (reader.peek()) {
                    JsonToken.STRING -> {
                        val value = reader.nextString()
                        val text = value.trim()
                        when {
                            text.isEmpty() || text == "null" -> null
                            text.startsWith("{") || text.startsWith("[") -> try {
                                val tree = JsonParser.parseString(text)
                                // For an object type, the text "[]" reads as null, the same as a
                                // raw empty array. For array-like types the parsed array goes to
                                // the delegate, so "[]" gives an empty collection.
                                if (!isArrayLike && tree.isJsonArray && tree.asJsonArray.size() == 0) null
                                else delegate.fromJsonTree(tree)
                            } catch (e: RuntimeException) {
                                // Parse failures and delegate failures both surface as one
                                // JsonSyntaxException with the type's simple name and the trimmed
                                // text, e.g. Expected Foo but was the text "{a".
                                throw JsonSyntaxException("Expected $typeName but was the text \"$text\"", e)
                            }
                            // Any other text goes to the type's own adapter as it came (a date,
                            // a UUID, a URL... read from a text).
                            else -> delegate.fromJsonTree(JsonPrimitive(value))
                        }
                    }
                    JsonToken.BEGIN_ARRAY -> {
                        if (isArrayLike) {
                            delegate.read(reader)
                        } else {
                            // The whole array is read from the stream before the decision, so the
                            // reader stands after the array whether null is returned or an error
                            // is thrown.
                            val array = JsonParser.parseReader(reader).asJsonArray
                            if (array.size() == 0) null
                            else throw JsonSyntaxException("Expected $typeName but was an array: $array")
                        }
                    }
                    else -> delegate.read(reader)
                }
            }
        }
    }
}
