/*
 * Turns a Base64 AES payload back into text. Every failure comes out as a
 * GeneralSecurityException.
 */
package vng.com.sdk.internal

import android.util.Base64
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the encrypted payloads some answers carry (RegisterExtInfoResponse.info): Base64 text
 * of AES (ECB, PKCS#5 padding) under the given key, read back as UTF-8.
 */
object CryptoHelper {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun decryptData(key: String, cipherText: String): String {
        val encrypted = try {
            Base64.decode(cipherText, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            // Wrapped so callers catch one exception type for both bad encoding and failed
            // decryption.
            throw GeneralSecurityException("payload is not Base64", e)
        }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The key's UTF-8 bytes are used as the raw AES key, so they must be 16, 24 or 32 bytes
        // long. Any other length makes init throw InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        // doFinal throws BadPaddingException or IllegalBlockSizeException when the key and the
        // data do not match.
        return String(cipher.doFinal(encrypted), Charsets.UTF_8)
    }
}
