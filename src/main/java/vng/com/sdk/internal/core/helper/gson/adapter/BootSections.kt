/*
 * Reads the sections of a boot payload into models. The constructor picks the object that holds
 * the sections. Each section getter runs its raw element through normalised() and then the
 * deserialization context, and toBootInfo gathers every getter into one BootInfo. The getters keep
 * nothing, so each read deserializes its section again from the body. toLooseInt and toLooseString
 * read a primitive of any kind, so a field sent as a number, a text or a boolean reads the same.
 */
package vng.com.sdk.internal.core.helper.gson.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import vng.com.sdk.internal.core.data.models.Appsflyer
import vng.com.sdk.internal.core.data.models.Bann
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.LocalPush
import vng.com.sdk.internal.core.data.models.LoginChannel
import vng.com.sdk.internal.core.data.models.Notify
import vng.com.sdk.internal.core.data.models.Policy13
import vng.com.sdk.internal.core.data.models.Translate

/**
 * The sections of a boot payload, read the same way for the server's answer (BootInfoResponse)
 * and for the copy kept in the game config (BootInfo). The sections are looked up in "data" when
 * the body wraps them there, else at the top. A section the server sent as a JSON text is parsed;
 * one sent empty ("", "null", [] or null) counts as absent.
 */
internal class BootSections(root: JsonObject, private val context: JsonDeserializationContext) {
    /**
     * A "data" value that is not an object (a text, an array, null) is ignored and the root is
     * searched instead. For example, {"data":"x","bann":{...}} still finds bann at the top.
     */
    private val body: JsonObject = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: root

    val bann: Bann? get() = section("bann", Bann::class.java)
    val notify: Notify? get() = section("notify", Notify::class.java)
    val localPush: LocalPush? get() = section("local_push", LocalPush::class.java)
    val loginChannel: LoginChannel? get() = section("login_channel", LoginChannel::class.java)
    val appsflyer: Appsflyer? get() = section("appsflyer", Appsflyer::class.java)
    val translate: Translate? get() = section("translate", Translate::class.java)
    val policy13: Policy13? get() = section("vn_policy_13", Policy13::class.java)

    /** "secure_account_status" as a number, a numeric text or a boolean (true = 1); 0 when absent. */
    val secureAccountStatus: Int
        get() = body.get("secure_account_status").toLooseInt()

    fun toBootInfo(): BootInfo = BootInfo(
        bann,
        notify,
        localPush,
        loginChannel,
        appsflyer,
        translate,
        policy13 = policy13,
        secureAccountStatus = secureAccountStatus,
    )

    /**
     * Returns null before the context is called when the element is empty, so a model's adapter
     * never sees "", "null" or []. A section sent as the text "{\"a\":1}" reaches the context as
     * the parsed object.
     */
    private fun <T> section(name: String, type: Class<T>): T? {
        val element = body.get(name).normalised() ?: return null
        return context.deserialize<T>(element, type)
    }
}

/** The element as JSON to read: a JSON text parsed, an empty value (see [BootSections]) as null. */
internal fun JsonElement?.normalised(): JsonElement? {
    if (this == null || isJsonNull) return null
    if (isJsonArray && asJsonArray.size() == 0) return null
    if (isJsonPrimitive && asJsonPrimitive.isString) {
        val text = asString.trim()
        if (text.isEmpty() || text == "null") return null
        // The parsed tree goes through normalised() again, so the text "[]" also ends as null. A
        // text that does not start with { or [ (a word, or a number in quotes) is returned
        // unchanged as a string primitive.
        if (text.startsWith("{") || text.startsWith("[")) return JsonParser.parseString(text).normalised()
    }
    return this
}

/** A number, a numeric text or a boolean (true = 1) as an Int; 0 for anything else. */
internal fun JsonElement?.toLooseInt(): Int {
    // Objects, arrays, JSON null and a missing element give 0.
    val primitive = this?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return 0
    // A number is truncated toward zero: 1.9 gives 1. A text goes through Double, so " 2.5 " gives
    // 2, and a text that is no number, such as "yes", gives 0.
    return when {
        primitive.isBoolean -> if (primitive.asBoolean) 1 else 0
        primitive.isNumber -> primitive.asNumber.toInt()
        else -> primitive.asString.trim().toDoubleOrNull()?.toInt() ?: 0
    }
}

/** A text or a number as a String; null for anything else. */
internal fun JsonElement?.toLooseString(): String? {
    // Objects, arrays, JSON null and a missing element give null.
    val primitive = this?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
    return primitive.asString
}
