/*
 * Supplies BaseRepositoryUseCase by handing an AbstractRequestUseCase to
 * UseCaseModule.provideSecureAccountUseCase and returning whatever that module method builds.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseRepositoryUseCaseFactory implements Factory<BaseRepositoryUseCase> {
  private final UseCaseModule module;

  private final Provider<AbstractRequestUseCase> abstractRequestUseCaseProvider;

  public BaseRepositoryUseCaseFactory(UseCaseModule module, Provider<AbstractRequestUseCase> abstractRequestUseCaseProvider) {
    this.module = module;
    this.abstractRequestUseCaseProvider = abstractRequestUseCaseProvider;
  }

  @Override
  public BaseRepositoryUseCase get() {
    // The dependency is resolved from its provider on every call, so the module method runs once
    // per get().
    return provideBaseRepositoryUseCase(module, abstractRequestUseCaseProvider.get());
  }

  public static BaseRepositoryUseCaseFactory create(UseCaseModule module,
      Provider<AbstractRequestUseCase> abstractRequestUseCaseProvider) {
    return new BaseRepositoryUseCaseFactory(module, abstractRequestUseCaseProvider);
  }

  public static BaseRepositoryUseCase provideBaseRepositoryUseCase(UseCaseModule module,
      AbstractRequestUseCase abstractRequestUseCase) {
    // checkNotNull throws NullPointerException with the given message if the module returns null,
    // so a null never reaches the graph.
    return Preconditions.checkNotNull(module.provideSecureAccountUseCase(abstractRequestUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
