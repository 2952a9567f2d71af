package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes an ExecutorModule provider method as the BaseRequestUseCase2 factory.
 */
public final class BaseRequestUseCaseFactory implements Factory<BaseRequestUseCase2> {
  private final ExecutorModule module;

  public BaseRequestUseCaseFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public BaseRequestUseCase2 get() {
    return provideBaseRequestUseCase(module);
  }

  public static BaseRequestUseCaseFactory create(ExecutorModule module) {
    return new BaseRequestUseCaseFactory(module);
  }

  public static BaseRequestUseCase2 provideBaseRequestUseCase(ExecutorModule instance) {
    // The module method is named provideSubmitTrackingExecutor; a null result throws
    // NullPointerException with Dagger's message.
    return Preconditions.checkNotNull(instance.provideSubmitTrackingExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
