/*
 * Hands the object graph a MappingGuestRequest by calling provideProtectGuestService on the
 * ExecutorModule stored at construction. get() defers to the static provide, and the factory keeps
 * no state other than the module it was created with.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the protect-guest repository's service (the map-guest-email executor)
 * (ExecutorModule.provideProtectGuestService): a new one per get().
 */
public final class ExecutorModuleProtectGuestServiceFactory implements Factory<MappingGuestRequest> {
  private final ExecutorModule module;

  public ExecutorModuleProtectGuestServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public MappingGuestRequest get() {
    return provide(module);
  }

  public static ExecutorModuleProtectGuestServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleProtectGuestServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module yields null, so the protect-guest repository
   * always receives a usable request.
   */
  public static MappingGuestRequest provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideProtectGuestService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
