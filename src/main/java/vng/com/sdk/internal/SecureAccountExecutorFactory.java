/*
 * Supplies SecureAccountExecutor from RepositoryModule.provideAuthRepository, which takes no
 * arguments. Every get() calls the module again, and a null result is rejected with
 * NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureAccountExecutorFactory implements Factory<SecureAccountExecutor> {
  private final RepositoryModule module;

  public SecureAccountExecutorFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SecureAccountExecutor get() {
    return provideSecureAccountExecutor(module);
  }

  public static SecureAccountExecutorFactory create(RepositoryModule module) {
    return new SecureAccountExecutorFactory(module);
  }

  public static SecureAccountExecutor provideSecureAccountExecutor(RepositoryModule instance) {
    // The module method is provideAuthRepository; whatever it returns is what the graph hands out
    // as SecureAccountExecutor.
    return Preconditions.checkNotNull(instance.provideAuthRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
