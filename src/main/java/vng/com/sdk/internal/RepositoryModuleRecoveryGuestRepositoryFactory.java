/*
 * Hands the graph the RecoveryGuestRepository from RepositoryModule: get() forwards to a static
 * helper that calls the module and rejects null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The recovery guest repository (RepositoryModule.provideRecoveryGuestRepository): a new
 * RecoveryGuestRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleRecoveryGuestRepositoryFactory implements Factory<RecoveryGuestRepository> {
  /**
   * Module captured once; each get() calls into it again.
   */
  private final RepositoryModule module;

  /**
   * Stores the module without checking it; a null one surfaces as NullPointerException on get().
   */
  public RepositoryModuleRecoveryGuestRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RecoveryGuestRepository get() {
    return provideRecoveryGuestRepository(module);
  }

  public static RepositoryModuleRecoveryGuestRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleRecoveryGuestRepositoryFactory(module);
  }

  public static RecoveryGuestRepository provideRecoveryGuestRepository(RepositoryModule instance) {
    // checkNotNull returns a non-null value unchanged and throws NullPointerException with this
    // message otherwise.
    return Preconditions.checkNotNull(instance.provideRecoveryGuestRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
