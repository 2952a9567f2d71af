/*
 * Supplies TrackingRepository from RepositoryModule.provideTrackingRepository, which needs no
 * arguments, so the module is the only state held.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingRepositoryFactory implements Factory<TrackingRepository> {
  private final RepositoryModule module;

  public TrackingRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  public static TrackingRepository provideTrackingRepository(RepositoryModule module) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideTrackingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackingRepository get() {
    return provideTrackingRepository(module);
  }

  public static TrackingRepositoryFactory create(RepositoryModule module) {
    return new TrackingRepositoryFactory(module);
  }
}
