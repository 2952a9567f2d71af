/*
 * Checks the encryption under the SDK's config stores. Each crypto() call builds a fresh
 * ApiService over a StreamingAeadProvider with the same keyset names. A second instance decrypting
 * the first one's output therefore shows that the key is loaded back from preferences, not made
 * anew. A changed byte must make decryption throw.
 */
package vng.com.sdk.internal

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The crypto under the SDK's encrypted config stores: a Tink streaming AEAD kept in preferences. */
@RunWith(RobolectricTestRunner::class)
class EncryptedStoreCryptoTest {

    private fun crypto() = ApiService(
        StreamingAeadProvider(RuntimeEnvironment.getApplication(), "test_keyset", "test_key_alias", "GTSDK")
    )

    @Test
    fun aConfigWrittenByOneStoreIsReadBackByTheNextWithTheKeysetFromPreferences() {
        val plain = """{"lastLoginType":"5"}""".toByteArray()
        val stored = ByteArrayOutputStream().also { crypto().encrypt(plain, it) }.toByteArray()

        assertFalse(String(stored).contains("lastLoginType"))
        assertArrayEquals(plain, crypto().decrypt(ByteArrayInputStream(stored)))
    }

    @Test
    fun aChangedFileIsRefused() {
        val stored = ByteArrayOutputStream().also { crypto().encrypt("secret".toByteArray(), it) }.toByteArray()
        // Adding one to the last byte alters the authenticated ciphertext, which AEAD decryption
        // rejects.
        stored[stored.size - 1] = (stored[stored.size - 1] + 1).toByte()

        assertThrows(Exception::class.java) { crypto().decrypt(ByteArrayInputStream(stored)) }
    }
}
