/*
 * A Dagger factory that returns the BaseRequestUseCase2 from provideAccountService on its
 * ExecutorModule. get delegates to the static provide, and create wraps the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the account repository's service (the submit-tracking executor)
 * (ExecutorModule.provideAccountService): a new one per get().
 */
public final class ExecutorModuleAccountServiceFactory implements Factory<BaseRequestUseCase2> {
  private final ExecutorModule module;

  public ExecutorModuleAccountServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public BaseRequestUseCase2 get() {
    return provide(module);
  }

  public static ExecutorModuleAccountServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleAccountServiceFactory(module);
  }

  public static BaseRequestUseCase2 provide(ExecutorModule instance) {
    // Dagger's checkNotNull throws a NullPointerException with this text when the module returns
    // null. Otherwise it returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideAccountService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
