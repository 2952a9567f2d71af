/*
 * Hands the graph the SecureAccountRepository from RepositoryModule, calling the module on every
 * get() and never caching the result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The secure account repository (RepositoryModule.provideSecureAccountRepository): a new
 * SecureAccountRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleSecureAccountRepositoryFactory implements Factory<SecureAccountRepository> {
  /**
   * The module behind every get(); final, so one factory always uses the same module.
   */
  private final RepositoryModule module;

  public RepositoryModuleSecureAccountRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SecureAccountRepository get() {
    // Delegates to the static provider, which holds the null check.
    return provideSecureAccountRepository(module);
  }

  public static RepositoryModuleSecureAccountRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleSecureAccountRepositoryFactory(module);
  }

  public static SecureAccountRepository provideSecureAccountRepository(RepositoryModule instance) {
    // Fails fast with NullPointerException and this message if the module gives null, so consumers
    // of SecureAccountRepository always receive a value.
    return Preconditions.checkNotNull(instance.provideSecureAccountRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
