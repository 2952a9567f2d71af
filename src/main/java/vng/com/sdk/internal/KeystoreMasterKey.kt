/*
 * Wraps an Android Keystore AES key by its alias. Builder.build loads the keystore, creates the
 * key only when the alias is absent, and returns an object that just holds the alias. The
 * companion checks whether a keystore is available and gives the URI prefix.
 */
package vng.com.sdk.internal

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator

/**
 * The Android Keystore key that protects the SDK's Tink keyset: built once under its alias and
 * reused after that; Tink reaches it by `keystoreUriPrefix() + keyAlias`.
 */
internal class KeystoreMasterKey private constructor(val keyAlias: String) {

    class Builder(private val context: Context, private val keyAlias: String) {
        private var spec: KeyGenParameterSpec? = null

        fun setKeyGenParameterSpec(spec: KeyGenParameterSpec) = apply { this.spec = spec }

        /** Generates the key in the Keystore unless a key under the alias is there already. */
        fun build(): KeystoreMasterKey {
            // load(null) must run before the Android Keystore can be queried; it takes no file and
            // no password.
            val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
            if (!keyStore.containsAlias(keyAlias)) {
                // A spec is needed only when the key is first created. With no spec and no key,
                // build throws IllegalStateException.
                val keySpec = checkNotNull(spec) { "a key spec is needed to create $keyAlias" }
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE).apply {
                    init(keySpec)
                }.generateKey()
            }
            return KeystoreMasterKey(keyAlias)
        }
    }

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"

        /** False where the device (or the host running the code) has no Android Keystore. */
        fun isKeystoreSupported(): Boolean = runCatching { KeyStore.getInstance(KEYSTORE).load(null) }.isSuccess

        fun keystoreUriPrefix(): String = "android-keystore://"
    }
}
