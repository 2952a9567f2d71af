/*
 * Dagger factory that assembles the SDK's SharedPreferences from three upstream values: the
 * Context, the file name and the encryption flag. On every call, get() resolves all three
 * providers in that order and hands them to PreferencesModule.provideSharedPreferences. The result
 * is checked with Preconditions.checkNotNull, so a null from the module surfaces here as a
 * NullPointerException. No instance is kept, so sharing depends on how the component scopes this
 * binding.
 */
package vng.com.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The SDK's preferences, encrypted when the flag allows it (PreferencesModule.provideSharedPreferences).
 */
public final class PreferencesModuleSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> prefNameProvider;

  /**
   * Passed through as the isUseEncryptedShared argument. It is a boxed Boolean, so the module
   * receives exactly what the provider returns.
   */
  private final Provider<Boolean> isUseEncryptedSharedProvider;

  public PreferencesModuleSharedPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider, Provider<Boolean> isUseEncryptedSharedProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefNameProvider = prefNameProvider;
    this.isUseEncryptedSharedProvider = isUseEncryptedSharedProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get(), prefNameProvider.get(), isUseEncryptedSharedProvider.get());
  }

  public static PreferencesModuleSharedPreferencesFactory create(PreferencesModule module, Provider<Context> contextProvider, Provider<String> prefNameProvider, Provider<Boolean> isUseEncryptedSharedProvider) {
    return new PreferencesModuleSharedPreferencesFactory(module, contextProvider, prefNameProvider, isUseEncryptedSharedProvider);
  }

  public static SharedPreferences provideSharedPreferences(PreferencesModule instance, Context context, String prefName, Boolean isUseEncryptedShared) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context, prefName, isUseEncryptedShared), "Cannot return null from a non-@Nullable @Provides method");
  }
}
