/*
 * Supplies the two named key strings and builds from them, the context and the injected preference
 * name a single StreamingAeadProvider exposed as HttpClient. ApiService is then built once around
 * that provider. Because provideEncryptedPrefs takes HttpClient as its argument, the provider is
 * created first, and both objects live as long as the component.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
internal class SecurityModule {

    private val keyAliasName: String = "sdk_key_alias" // alias name
    private val keySetName = "__androidx_security_crypto_encrypted_data_store_key_keyset__"

    @Named("Key Set Name")
    @Provides
    fun provideKeySetName(): String {
        return keySetName
    }

    @Named("Key Alias Name")
    @Provides
    fun provideKeyAliasName(): String {
        return keyAliasName
    }

    @Provides
    @Singleton
    fun provideSecureStorage(
        @DataQualifier context: Context,
        @Named("Key Set Name") keySetName: String,
        @Named("Key Alias Name") keyAliasName: String,
        @InjectQualifier prefName: String
    ): HttpClient {
        return StreamingAeadProvider(context, keySetName, keyAliasName, prefName)
    }

    @Provides
    @Singleton
    fun provideEncryptedPrefs(cipherProvider: HttpClient): ApiService {
        return ApiService(cipherProvider)
    }

}
