/*
 * Dagger factory for the Boolean that decides whether SharedPreferences are opened encrypted; it
 * asks PreferencesModule.isEncryptionSupported on every get(), with no input of its own. A null
 * answer fails in Preconditions.checkNotNull with a NullPointerException rather than being unboxed
 * later.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Whether the preferences may be encrypted (PreferencesModule.isEncryptionSupported).
 */
public final class PreferencesModuleFlagFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  public PreferencesModuleFlagFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isEncryptionSupported(module);
  }

  public static PreferencesModuleFlagFactory create(PreferencesModule module) {
    return new PreferencesModuleFlagFactory(module);
  }

  public static Boolean isEncryptionSupported(PreferencesModule instance) {
    return Preconditions.checkNotNull(instance.isEncryptionSupported(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
