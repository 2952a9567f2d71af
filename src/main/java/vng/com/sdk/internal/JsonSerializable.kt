/*
 * Contract for types that can render themselves as JSON text.
 */
package vng.com.sdk.internal

interface JsonSerializable {
    fun toJson(): String
}
