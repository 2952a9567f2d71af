/*
 * Hands the graph the UpdateUserRepository from RepositoryModule, calling the module anew on every
 * get() and holding only the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The update user repository (RepositoryModule.provideUpdateUserRepository): a new
 * UpdateUserRepositoryImpl per get(), which injects its executors through the repository component
 * as it is made.
 */
public final class RepositoryModuleUpdateUserRepositoryFactory implements Factory<UpdateUserRepository> {
  /**
   * Never reassigned, so all calls on one factory reach the same module.
   */
  private final RepositoryModule module;

  public RepositoryModuleUpdateUserRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UpdateUserRepository get() {
    // Shares the static provider's null check.
    return provideUpdateUserRepository(module);
  }

  public static RepositoryModuleUpdateUserRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleUpdateUserRepositoryFactory(module);
  }

  public static UpdateUserRepository provideUpdateUserRepository(RepositoryModule instance) {
    // If the module yields null, NullPointerException with this message is thrown here, before any
    // consumer sees it.
    return Preconditions.checkNotNull(instance.provideUpdateUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
