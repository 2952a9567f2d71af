/*
 * get takes a StringRequestUseCase from its provider, passes it to
 * UseCaseModule.provideSendLogRepository and rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<MultiRepositoryCheckUseCase> {
  private final UseCaseModule module;

  /**
   * The wildcard type lets a provider of any StringRequestUseCase subclass be supplied.
   */
  private final Provider<? extends StringRequestUseCase> sourceProvider;

  public RepositoryFactory(UseCaseModule module,
      Provider<? extends StringRequestUseCase> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MultiRepositoryCheckUseCase get() {
    return provideRepository(module, sourceProvider.get());
  }

  public static RepositoryFactory create(UseCaseModule module,
      Provider<? extends StringRequestUseCase> sourceProvider) {
    return new RepositoryFactory(module, sourceProvider);
  }

  public static MultiRepositoryCheckUseCase provideRepository(UseCaseModule instance,
      StringRequestUseCase source) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSendLogRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
