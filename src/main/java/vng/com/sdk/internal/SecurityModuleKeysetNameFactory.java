/*
 * Hands the graph the keyset name string from SecurityModule, calling the module on each get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The keyset name the store cipher keeps its key under (SecurityModule.provideKeySetName).
 */
public final class SecurityModuleKeysetNameFactory implements Factory<String> {
  /**
   * The module asked for the name; set once.
   */
  private final SecurityModule module;

  public SecurityModuleKeysetNameFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Goes through the static method so the null check applies.
    return provideKeySetName(module);
  }

  public static SecurityModuleKeysetNameFactory create(SecurityModule module) {
    return new SecurityModuleKeysetNameFactory(module);
  }

  public static String provideKeySetName(SecurityModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideKeySetName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
