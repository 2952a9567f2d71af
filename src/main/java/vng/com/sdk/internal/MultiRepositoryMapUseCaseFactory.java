/*
 * Obtains a MultiRepositoryMapUseCase from UseCaseModule, feeding it an executor that is fetched
 * from the provider on each get call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiRepositoryMapUseCaseFactory implements Factory<MultiRepositoryMapUseCase> {
  private final UseCaseModule module;

  /**
   * The wildcard type lets a provider of any SecureAccountExecutor subtype be passed without
   * adapting it.
   */
  private final Provider<? extends SecureAccountExecutor> executorProvider;

  public MultiRepositoryMapUseCaseFactory(UseCaseModule module, Provider<? extends SecureAccountExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public MultiRepositoryMapUseCase get() {
    return provideMultiRepositoryMapUseCase(module, executorProvider.get());
  }

  public static MultiRepositoryMapUseCaseFactory create(UseCaseModule module,
      Provider<? extends SecureAccountExecutor> executorProvider) {
    return new MultiRepositoryMapUseCaseFactory(module, executorProvider);
  }

  public static MultiRepositoryMapUseCase provideMultiRepositoryMapUseCase(UseCaseModule instance, SecureAccountExecutor executor) {
    // A null return from the module becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideMultiRepositoryMapUseCase(executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
