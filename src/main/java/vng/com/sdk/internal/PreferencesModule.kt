/*
 * Dagger module that builds one SharedPreferences per component. A Context, a capability flag and
 * a file name are each provided as singletons under their own qualifier, and
 * provideSharedPreferences combines them: it returns encrypted preferences when the flag allows
 * and creation succeeds, and the plain file otherwise.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * share preferences class module
 */
@Module
class PreferencesModule {


    /**
     * Re-exposes the bound Context under DataQualifier so that the preferences provider can ask
     * for it by that qualifier.
     */
    @Provides
    @Singleton
    @DataQualifier
    fun provideContext(context: Context): Context = context

    /**
     * Encrypted preferences need API 23 and the androidx security library on the classpath.
     */
    @Singleton
    @Provides
    @InjectionQualifier
    fun isEncryptionSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && "androidx.security.crypto.EncryptedSharedPreferences".isClassPresent()
    }


    /**
     * Used as the file name for both the plain and the encrypted preferences.
     */
    @Singleton
    @Provides
    @InjectQualifier
    fun providePrefName(): String = "GTSDK"


    /**
     * Falls back to plain preferences when the encrypted ones cannot be created.
     */
    @Singleton
    @Provides
    @EncryptedPrefs
    fun provideSharedPreferences(
        @DataQualifier context: Context,
        @InjectQualifier prefName: String,
        @InjectionQualifier isUseEncryptedShared : Boolean
    ): SharedPreferences {
        // Opened first so that it remains the result when the flag is false or creation throws.
        var sharedPref: SharedPreferences = context.getSharedPreferences(
            prefName, Context.MODE_PRIVATE
        )
        if (isUseEncryptedShared) {
            try {
                // Keys are encrypted deterministically with AES256-SIV so lookups by key still
                // work, and values use AES256-GCM under a master key kept in the Android Keystore.
                sharedPref = EncryptedSharedPreferences.create(
                    prefName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {

            }
        }
        return sharedPref
    }
}
