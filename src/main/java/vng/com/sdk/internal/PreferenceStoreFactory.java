/*
 * Creates a PreferenceStore from a context, a string, a SharedPreferences instance and a flag.
 * Each value is read from its own provider when get runs, in that argument order.
 */
package vng.com.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Boxed because providers yield objects; the value is unboxed in get.
   */
  private final Provider<Boolean> booleanProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider, Provider<String> stringProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Boolean> booleanProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.preferencesProvider = preferencesProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public PreferenceStore get() {
    // booleanValue unboxes the provided flag, so a provider returning null throws
    // NullPointerException here, before the store is constructed.
    return createInstance(contextProvider.get(), stringProvider.get(), preferencesProvider.get(), booleanProvider.get().booleanValue());
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Boolean> booleanProvider) {
    return new PreferenceStoreFactory(contextProvider, stringProvider, preferencesProvider, booleanProvider);
  }

  /**
   * Static entry point for building the store directly from values rather than providers; the
   * parameters pass through unchanged.
   */
  public static PreferenceStore createInstance(Context context, String string,
      SharedPreferences preferences, boolean boolean_) {
    return new PreferenceStore(context, string, preferences, boolean_);
  }
}
