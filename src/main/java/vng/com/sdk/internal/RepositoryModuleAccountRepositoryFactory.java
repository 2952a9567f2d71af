/*
 * Thin Dagger factory over RepositoryModule.provideAccountRepository: get() and the static
 * provideAccountRepository both delegate to the module. The static form lets a component call it
 * without a factory instance. A null from the module is rejected by Preconditions.checkNotNull
 * with a NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The account repository (RepositoryModule.provideAccountRepository): a new AccountRepositoryImpl
 * per get(), which injects its executors through the repository component as it is made.
 */
public final class RepositoryModuleAccountRepositoryFactory implements Factory<AccountRepository> {
  private final RepositoryModule module;

  public RepositoryModuleAccountRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AccountRepository get() {
    return provideAccountRepository(module);
  }

  public static RepositoryModuleAccountRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleAccountRepositoryFactory(module);
  }

  public static AccountRepository provideAccountRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideAccountRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
