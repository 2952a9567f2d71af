/*
 * Two more aliases for Signer.sign: one takes an array and spreads it into the values. prt trims
 * the version text the same way AI.prt does.
 */
package vng.com.sdk.internal.core.helper.lib352

/** Other requests' names for [Signer.sign]. */
object HashHelper {
    fun createSignature(values: Array<out Any?>): String = Signer.sign(*values)

    fun hash(vararg values: Any?): String = Signer.sign(*values)

    /**
     * The SDK protocol version the requests send as "ver" (they pass it as written, "1.2.3"),
     * trimmed of surrounding spaces.
     */
    fun prt(version: String): String = version.trim()
}
