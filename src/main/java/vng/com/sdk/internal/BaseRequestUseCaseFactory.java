/*
 * Supplies two bindings from module provider methods: a BaseRequestUseCase from
 * RepositoryModule.provideRewardRepository and a BaseRequestUseCase2 from
 * ExecutorModule.provideSubmitTrackingExecutor. Both paths wrap the module call in
 * Preconditions.checkNotNull, so a null from the module fails at once with a NullPointerException
 * instead of reaching consumers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseRequestUseCaseFactory implements Factory<BaseRequestUseCase> {
  private final RepositoryModule module;

  public BaseRequestUseCaseFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BaseRequestUseCase get() {
    // Delegates on every call, so whether callers share one result depends on the module method.
    return provideBaseRequestUseCase(module);
  }

  public static BaseRequestUseCaseFactory create(RepositoryModule module) {
    return new BaseRequestUseCaseFactory(module);
  }

  public static BaseRequestUseCase provideBaseRequestUseCase(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideRewardRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The submit-tracking executor exposed by ExecutorModule's provider method, as the
   * BaseRequestUseCase2 factory.
   */
  public static Factory<BaseRequestUseCase2> create(ExecutorModule module) {
    // The lambda captures the module and calls its provider method again on each get() of the
    // returned factory.
    return () -> provideBaseRequestUseCase(module);
  }

  public static BaseRequestUseCase2 provideBaseRequestUseCase(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideSubmitTrackingExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
