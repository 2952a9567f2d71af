/*
 * Dagger factory that yields a BaseRepositoriesUseCaseB by passing a BaseRequestUseCase to
 * UseCaseModule.provideRegisterInfoUseCase. get reads the request use case from its provider and
 * hands both values to the static provide method, which also refuses a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBaseRepositoriesUseCaseBFactory implements Factory<BaseRepositoriesUseCaseB> {
  private final UseCaseModule module;

  /**
   * The wildcard lets the graph supply any subtype of BaseRequestUseCase; the module sees it only
   * as the base type.
   */
  private final Provider<? extends BaseRequestUseCase> requestUseCaseProvider;

  public ProvideBaseRepositoriesUseCaseBFactory(UseCaseModule module,
      Provider<? extends BaseRequestUseCase> requestUseCaseProvider) {
    this.module = module;
    this.requestUseCaseProvider = requestUseCaseProvider;
  }

  @Override
  public BaseRepositoriesUseCaseB get() {
    return provideBaseRepositoriesUseCaseB(module, requestUseCaseProvider.get());
  }

  public static ProvideBaseRepositoriesUseCaseBFactory create(UseCaseModule module,
      Provider<? extends BaseRequestUseCase> requestUseCaseProvider) {
    return new ProvideBaseRepositoriesUseCaseBFactory(module, requestUseCaseProvider);
  }

  public static BaseRepositoriesUseCaseB provideBaseRepositoriesUseCaseB(UseCaseModule instance,
      BaseRequestUseCase requestUseCase) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRegisterInfoUseCase(requestUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
