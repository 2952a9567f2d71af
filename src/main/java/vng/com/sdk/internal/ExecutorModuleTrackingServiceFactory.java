/*
 * Hands the object graph an AcceptPolicyTrackingExecutor by calling provideTrackingService on the
 * ExecutorModule stored at construction. get() defers to the static provide, which callers holding
 * a module can also use directly, with the same check.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the tracking repository's service (the accepted-policy tracking executor)
 * (ExecutorModule.provideTrackingService): a new one per get().
 */
public final class ExecutorModuleTrackingServiceFactory implements Factory<AcceptPolicyTrackingExecutor> {
  private final ExecutorModule module;

  public ExecutorModuleTrackingServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public AcceptPolicyTrackingExecutor get() {
    return provide(module);
  }

  public static ExecutorModuleTrackingServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleTrackingServiceFactory(module);
  }

  /**
   * Rejects a null tracking executor with NullPointerException and this message, so the tracking
   * repository never has to handle null.
   */
  public static AcceptPolicyTrackingExecutor provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideTrackingService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
