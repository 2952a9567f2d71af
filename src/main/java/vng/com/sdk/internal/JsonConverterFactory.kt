/*
 * A Retrofit Converter.Factory built around one Gson instance. It returns a converter for every
 * type, for both request and response bodies, so it never passes a type on to another factory.
 */
package vng.com.sdk.internal

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit converters over the SDK's Gson: bodies are written as UTF-8 JSON
 * ([GsonRequestBodyConverter]); answers are parsed to the declared type, or kept as their raw text
 * when they don't parse to it ([GsonResponseConverter]), which is how the services' Response<String>
 * calls get the body to parse themselves.
 */
internal class JsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Asks Gson for the adapter of the declared type, so any type adapters registered on this
        // Gson decide how the body is read.
        return GsonResponseConverter(gson.getAdapter(TypeToken.get(type)))
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    companion object {
        /**
         * The constructor is private, so create is the only way to build the factory.
         */
        fun create(gson: Gson): JsonConverterFactory = JsonConverterFactory(gson)
    }
}
