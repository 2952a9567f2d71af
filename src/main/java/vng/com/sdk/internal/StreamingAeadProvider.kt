/*
 * Supplies a Tink StreamingAead whose keyset is stored in the shared preferences file prefName
 * under keySetName. When a new keyset is needed, it uses the AES-128 GCM HKDF 4 KB streaming
 * template. On API 23 and above, when the keystore is usable, the keyset is guarded by an Android
 * Keystore master key named by keyAliasName.
 */
package vng.com.sdk.internal

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import javax.inject.Inject
import javax.inject.Named

internal class StreamingAeadProvider @Inject constructor(
    @DataQualifier private val context: Context,
    @Named("Key Set Name") private val keySetName: String,
    @Named("Key Alias Name") private val keyAliasName: String,
    @InjectQualifier private val prefName: String,
) : HttpClient {

    private var streamingAead: StreamingAead? = null
    /**
     * Reads the streamingAead field and builds a new primitive whenever it is null.
     */
    override fun getStreamingAead(): StreamingAead {
        var aead = streamingAead
        if (aead == null) {
            // Registering the streaming AEAD config makes its key managers known to Tink before
            // the keyset is built.
            StreamingAeadConfig.register()
            val builder = AndroidKeysetManager.Builder()
                .withKeyTemplate(AesGcmHkdfStreamingKeyManager.aes128GcmHkdf4KBTemplate())
                .withSharedPref(context, keySetName, prefName)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The master key spec allows encrypt and decrypt with GCM, no padding and a
                // KEY_SIZE-bit key.
                val keyGenParameterSpec: KeyGenParameterSpec = KeyGenParameterSpec
                    .Builder(keyAliasName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(KEY_SIZE)
                    .build()
                // Protect the keyset with a keystore-backed master key when the keystore can be used
                if (KeystoreMasterKey.isKeystoreSupported()) {
                    val masterKeyAlias = KeystoreMasterKey.keystoreUriPrefix()
                    builder.withMasterKeyUri(
                        masterKeyAlias + KeystoreMasterKey.Builder(context, keyAliasName)
                            .setKeyGenParameterSpec(keyGenParameterSpec).build().keyAlias
                    )
                }
            }
            // build() loads the stored keyset or, if none exists, generates one from the template
            // and stores it.
            aead = builder.build().keysetHandle
                .getPrimitive(StreamingAead::class.java)
        }
        return aead
    }

    companion object {
        private const val KEY_SIZE = 256
    }
}
