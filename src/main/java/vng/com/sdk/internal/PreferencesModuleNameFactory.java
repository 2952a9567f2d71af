/*
 * Dagger factory for the preferences file name: every get() calls
 * PreferencesModule.providePrefName afresh with no arguments. Preconditions.checkNotNull turns a
 * null name into an immediate NullPointerException instead of a failure when the file is opened.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The name of the SDK's preferences file (PreferencesModule.providePrefName).
 */
public final class PreferencesModuleNameFactory implements Factory<String> {
  private final PreferencesModule module;

  public PreferencesModuleNameFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePrefName(module);
  }

  public static PreferencesModuleNameFactory create(PreferencesModule module) {
    return new PreferencesModuleNameFactory(module);
  }

  public static String providePrefName(PreferencesModule instance) {
    return Preconditions.checkNotNull(instance.providePrefName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
