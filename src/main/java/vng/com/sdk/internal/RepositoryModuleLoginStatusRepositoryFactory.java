/*
 * Hands the graph the LoginStatusRepository from RepositoryModule, calling the module afresh on
 * each get() and holding nothing but the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The login status repository (RepositoryModule.provideLoginStatusRepository): a new
 * LoginStatusRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleLoginStatusRepositoryFactory implements Factory<LoginStatusRepository> {
  /**
   * Fixed at construction; every get() reuses this same module instance.
   */
  private final RepositoryModule module;

  public RepositoryModuleLoginStatusRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginStatusRepository get() {
    // Delegates to the static provider so injected and direct calls share one null check.
    return provideLoginStatusRepository(module);
  }

  public static RepositoryModuleLoginStatusRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleLoginStatusRepositoryFactory(module);
  }

  public static LoginStatusRepository provideLoginStatusRepository(RepositoryModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException carrying this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideLoginStatusRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
