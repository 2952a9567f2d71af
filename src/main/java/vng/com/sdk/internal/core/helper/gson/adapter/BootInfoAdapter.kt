/*
 * Reads BootInfo for Gson. The element is unwrapped with normalised(), and the object goes to
 * BootSections, the same section reader the boot-response adapter uses.
 */
package vng.com.sdk.internal.core.helper.gson.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import vng.com.sdk.internal.core.data.models.BootInfo

/**
 * Reads a boot payload (the copy in the game config, or a server body) into [BootInfo], with the
 * loose reading of [BootSections]. Writing is Gson's own, under the same JSON names, so a stored
 * copy reads back the same.
 */
internal class BootInfoAdapter : JsonDeserializer<BootInfo?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): BootInfo? {
        val element = json.normalised() ?: return null
        // Gson passes this JsonParseException out of fromJson to its caller, so a payload that is
        // not an object fails the whole read.
        if (!element.isJsonObject) throw JsonParseException("Boot info is not an object: $element")
        return BootSections(element.asJsonObject, context).toBootInfo()
    }
}
