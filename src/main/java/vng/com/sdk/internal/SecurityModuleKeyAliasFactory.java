/*
 * Hands the graph the key alias string from SecurityModule, calling the module on each get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The key alias the store cipher wraps its keyset with (SecurityModule.provideKeyAliasName).
 */
public final class SecurityModuleKeyAliasFactory implements Factory<String> {
  /**
   * The module asked for the alias; set once.
   */
  private final SecurityModule module;

  public SecurityModuleKeyAliasFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Goes through the static method so the null check applies.
    return provideKeyAliasName(module);
  }

  public static SecurityModuleKeyAliasFactory create(SecurityModule module) {
    return new SecurityModuleKeyAliasFactory(module);
  }

  public static String provideKeyAliasName(SecurityModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideKeyAliasName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
