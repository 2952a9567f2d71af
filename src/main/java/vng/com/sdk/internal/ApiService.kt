/*
 * Wraps the streaming AEAD from HttpClient so callers work with whole byte arrays. encrypt writes
 * the plaintext through an encrypting stream over the caller's output, and decrypt copies a
 * decrypting stream into memory. Both use the same associatedData, and bytes encrypted under
 * different associated data fail to decrypt.
 */
package vng.com.sdk.internal

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Encrypts and decrypts the SDK's stored configs (SecureDataStoreSerializer) with the streaming
 * AEAD of [HttpClient], under the given associated data (none unless a store names some).
 */
class ApiService(
    private val cipherProvider: HttpClient,
    private val associatedData: ByteArray = ByteArray(0),
) {

    /** Encrypts [plain] into [output]; the output stream is left open. */
    fun encrypt(plain: ByteArray, output: OutputStream) {
        // Builds a new encrypting stream for each call.
        val stream = cipherProvider.getStreamingAead().newEncryptingStream(NonClosingOutputStream(output), associatedData)
        // The ciphertext in output is complete only after use has closed the stream, and use
        // closes it even when write throws.
        stream.use { it.write(plain) }
    }

    /** Reads and decrypts all of [input]. */
    fun decrypt(input: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        // Holds the whole plaintext in memory; input that was altered or encrypted under another
        // key or associated data makes the read throw.
        cipherProvider.getStreamingAead().newDecryptingStream(input, associatedData).use { it.copyTo(out) }
        return out.toByteArray()
    }

    /** Closing the encrypting stream writes its last segment; the store's own stream stays open. */
    private class NonClosingOutputStream(private val target: OutputStream) : OutputStream() {
        /**
         * Single-byte and bulk writes both go straight to target, with no buffering in between.
         */
        override fun write(b: Int) = target.write(b)
        override fun write(b: ByteArray, off: Int, len: Int) = target.write(b, off, len)
        override fun flush() = target.flush()
        override fun close() = target.flush()
    }
}
