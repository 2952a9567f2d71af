/*
 * Owns the one Gson instance used to parse and write JSON, configured with custom deserializers
 * and an exclusion strategy. Every conversion goes through it and rethrows any exception as a
 * PassException with ErrorCode.GSON_PARSE, keeping the original as cause. An uncaught parse
 * failure is therefore handled as an SDK error. The short methods at the end delegate to the same
 * conversions.
 */
package vng.com.sdk.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse
import vng.com.sdk.internal.core.helper.gson.adapter.BootInfoAdapter
import vng.com.sdk.internal.core.helper.gson.adapter.BootInfoResponseAdapter
import vng.com.sdk.internal.core.helper.gson.adapter.CustomTypeAdapterFactory
import java.io.Reader
import java.lang.reflect.Type

internal object GsonHelper {
    @JvmField
    internal val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
        .registerTypeAdapter(Boolean::class.javaObjectType, BooleanDeserializer())
        .registerTypeAdapter(java.lang.Boolean.TYPE, BooleanDeserializer())
        .registerTypeAdapter(String::class.java, NullableStringDeserializer())
        .registerTypeAdapter(UserInfo::class.java, UserInfoDeserializer())
        .registerTypeAdapter(BootInfoResponse::class.java, BootInfoResponseAdapter())
        .registerTypeAdapter(BootInfo::class.java, BootInfoAdapter())
        .registerTypeAdapterFactory(CustomTypeAdapterFactory())
        .setExclusionStrategies(GsonExclusionStrategy())
        .create()

    /**
     * Serialization failures, such as an adapter throwing, are wrapped the same way as parse
     * failures.
     */
    internal fun <T> toJson(src: T): String {
        return try {
            gson.toJson(src)
        } catch (e: Exception) {
            throw PassException.create(ErrorCode.GSON_PARSE, cause = e)
        }
    }

    /**
     * A null or empty json makes Gson return null rather than throw, so nothing is wrapped in that
     * case.
     */
    internal fun <T> fromJson(json: String?, classOfT: Class<T>): T {
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            throw PassException.create(ErrorCode.GSON_PARSE, cause = e)
        }
    }

    internal fun <T> fromJson(json: String?, typeOfT: Type): T {
        return try {
            gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
            throw PassException.create(ErrorCode.GSON_PARSE, cause = e)
        }
    }

    internal fun <T> fromJson(json: Reader, classOfT: Class<T>): T {
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            throw PassException.create(ErrorCode.GSON_PARSE, cause = e)
        }
    }

    internal fun <T> fromJson(json: Reader, typeOfT: Type): T {
        return try {
            gson.fromJson(json, typeOfT)
        } catch (e: Exception) {
            throw PassException.create(ErrorCode.GSON_PARSE, cause = e)
        }
    }

    // The names other files call the same conversions by.

    internal fun getGson(): Gson = gson

    /**
     * Because these are plain delegations, the aliases wrap failures exactly as the methods above
     * do.
     */
    internal fun <T> toJson2(src: T): String = toJson(src)

    internal fun <T> fromJson3(json: String?, classOfT: Class<T>): T = fromJson(json, classOfT)

    internal fun <T> fromJsonWithType(json: String?, typeOfT: Type): T = fromJson(json, typeOfT)
}
