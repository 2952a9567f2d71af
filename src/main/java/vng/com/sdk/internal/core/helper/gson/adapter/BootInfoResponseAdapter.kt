/*
 * Builds the boot response in two steps. BootSections reads all eight sections of the root object
 * once and the constructor takes them; the apply block then overwrites only the status fields the
 * body supplies.
 */
package vng.com.sdk.internal.core.helper.gson.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse

/**
 * Reads the server's boot answer into [BootInfoResponse]: the sections as [BootSections] reads
 * them (at the top or under "data"), and the status fields of every response ("returnCode" or
 * "flag", "message" or "returnMessage", "httpCode") as loosely as the other responses read them.
 */
internal class BootInfoResponseAdapter : JsonDeserializer<BootInfoResponse?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): BootInfoResponse? {
        val element = json.normalised() ?: return null
        if (!element.isJsonObject) throw JsonParseException("Boot answer is not an object: $element")
        val root = element.asJsonObject
        val sections = BootSections(root, context)
        // When both are present, returnCode wins over flag and message wins over returnMessage. An
        // explicit JSON null under returnCode is a JsonNull, not a Kotlin null, so flag is not
        // consulted; since JsonNull is not a primitive, the code keeps its default.
        return BootInfoResponse(
            bann = sections.bann,
            notify = sections.notify,
            localPush = sections.localPush,
            loginChannel = sections.loginChannel,
            appsflyer = sections.appsflyer,
            translate = sections.translate,
            policy13 = sections.policy13,
            secureAccountStatus = sections.secureAccountStatus,
        ).apply {
            // The status fields keep their defaults (-1000, "", 0) when the body has none.
            (root.get("returnCode") ?: root.get("flag"))?.takeIf { it.isJsonPrimitive }?.let { returnCode = it.toLooseInt() }
            (root.get("message") ?: root.get("returnMessage")).toLooseString()?.let { msg = it }
            // An httpCode that is an object or an array is skipped instead of failing the whole
            // read.
            root.get("httpCode")?.takeIf { it.isJsonPrimitive }?.let { httpCode = it.toLooseInt() }
        }
    }
}
