/*
 * Hands the graph the TrackingRepository from RepositoryModule; get() forwards to a static method
 * that calls the module and refuses null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The tracking repository (RepositoryModule.provideTrackingRepository): a new
 * TrackingRepositoryImpl per get(), which injects its executors through the repository component
 * as it is made.
 */
public final class RepositoryModuleTrackingRepositoryFactory implements Factory<TrackingRepository> {
  /**
   * Captured module, called again on each get().
   */
  private final RepositoryModule module;

  public RepositoryModuleTrackingRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public TrackingRepository get() {
    return provideTrackingRepository(module);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static RepositoryModuleTrackingRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleTrackingRepositoryFactory(module);
  }

  public static TrackingRepository provideTrackingRepository(RepositoryModule instance) {
    // checkNotNull passes a non-null value through unchanged and throws NullPointerException with
    // this message on null.
    return Preconditions.checkNotNull(instance.provideTrackingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
