package vng.com.sdk.internal.core.helper.lib352

/** Other requests' names for [Signer.sign]. */
object HashHelper {
    fun createSignature(values: Array<out Any?>): String = Signer.sign(*values)

    fun hash(vararg values: Any?): String = Signer.sign(*values)
}
