/*
 * Hands the graph the ProtectGuestRepository from RepositoryModule, one module call per get(),
 * with no state but the module reference.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The protect guest repository (RepositoryModule.provideProtectGuestRepository): a new
 * ProtectGuestRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleProtectGuestRepositoryFactory implements Factory<ProtectGuestRepository> {
  /**
   * Held for the factory's lifetime and not null-checked here, so a null module fails only on the
   * first get().
   */
  private final RepositoryModule module;

  public RepositoryModuleProtectGuestRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProtectGuestRepository get() {
    // Routed through the static provider, which also serves callers that hold a module but no
    // factory.
    return provideProtectGuestRepository(module);
  }

  public static RepositoryModuleProtectGuestRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleProtectGuestRepositoryFactory(module);
  }

  public static ProtectGuestRepository provideProtectGuestRepository(RepositoryModule instance) {
    // Throws NullPointerException with this message rather than return null.
    return Preconditions.checkNotNull(instance.provideProtectGuestRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
