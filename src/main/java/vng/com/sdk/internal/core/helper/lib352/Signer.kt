/*
 * Computes request signatures: the texts of the values are joined with no separator and their
 * UTF-8 bytes are hashed.
 */
package vng.com.sdk.internal.core.helper.lib352

import java.security.MessageDigest

/**
 * The "sig" of the SDK's requests: an MD5 hex digest over the values in the order given (a null
 * value counts as empty), so the server, rebuilding the same order, gets the same digest. A key,
 * where a request has one, is the first value.
 */
object Signer {
    fun sign(vararg values: Any?): String {
        val digest = MessageDigest.getInstance("MD5")
            // Values passed as one array (AI.sign(arrayOf(...))) are signed as the array's values.
            .digest(values.flatMap { if (it is Array<*>) it.asList() else listOf(it) }
                .joinToString("") { it?.toString().orEmpty() }.toByteArray(Charsets.UTF_8))
        // Each byte is written as two lowercase hex digits, so the result is always 32 characters.
        // For example, sign("a", null, 1) hashes the text "a1".
        return digest.joinToString("") { "%02x".format(it) }
    }
}
