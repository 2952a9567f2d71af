/*
 * deserialize parses the object with its own Gson, then reads by_pass and register_ext_info from
 * the raw object and sets them on the result. Any input that is not an object yields null.
 */
package vng.com.sdk.internal

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo

/**
 * Reads a [UserInfo] with the SDK's loose Boolean and String rules, and also takes the two fields
 * only the servers send, `by_pass` and `register_ext_info`, which the exclusion strategy keeps out
 * of the SDK's own JSON (so they are never stored with the user).
 */
internal class UserInfoDeserializer : JsonDeserializer<UserInfo> {

    /**
     * No UserInfoDeserializer is registered here, so fromJson for UserInfo uses field reflection
     * rather than calling back into deserialize.
     */
    private val fields = GsonBuilder()
        .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
        .registerTypeAdapter(Boolean::class.javaObjectType, BooleanDeserializer())
        .registerTypeAdapter(String::class.java, NullableStringDeserializer())
        .setExclusionStrategies(GsonExclusionStrategy())
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserInfo? {
        if (!json.isJsonObject) return null
        val info = fields.fromJson(json, UserInfo::class.java)
        val obj = json.asJsonObject
        obj.get("by_pass")?.takeIf { !it.isJsonNull }?.let {
            // Goes through the caller's context, so the outer Gson's Boolean rules apply. An
            // absent or JSON-null by_pass keeps whatever fields produced.
            info.byPass = context.deserialize(it, Boolean::class.java)
        }
        // Only an array is read; any other value leaves the list as fields parsed it.
        obj.get("register_ext_info")?.takeIf { it.isJsonArray }?.let {
            info.registerExtInfoList = fields.fromJson(it, object : TypeToken<List<RegisterExtInfo>>() {}.type)
        }
        return info
    }
}
