/*
 * Dagger factory that asks RepositoryModule.provideAccountListRepository for a repository on every
 * get(), holding only the module. Preconditions.checkNotNull turns a null return into a
 * NullPointerException with a fixed message, so callers of get() never receive null. Reuse across
 * calls depends entirely on the module and the component's scoping.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The account list repository (RepositoryModule.provideAccountListRepository): a new
 * AccountListRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleAccountListRepositoryFactory implements Factory<AccountListRepository> {
  private final RepositoryModule module;

  public RepositoryModuleAccountListRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AccountListRepository get() {
    return provideAccountListRepository(module);
  }

  public static RepositoryModuleAccountListRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleAccountListRepositoryFactory(module);
  }

  public static AccountListRepository provideAccountListRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideAccountListRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
