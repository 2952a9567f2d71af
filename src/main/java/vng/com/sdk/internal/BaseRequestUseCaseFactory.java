package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides BaseRequestUseCase through RepositoryModule.provideRewardRepository; the provider and
 * return type names differ.
 */
public final class BaseRequestUseCaseFactory implements Factory<BaseRequestUseCase> {
  private final RepositoryModule module;

  public BaseRequestUseCaseFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BaseRequestUseCase get() {
    return provideBaseRequestUseCase(module);
  }

  public static BaseRequestUseCaseFactory create(RepositoryModule module) {
    return new BaseRequestUseCaseFactory(module);
  }

  public static BaseRequestUseCase provideBaseRequestUseCase(RepositoryModule instance) {
    // A null from the module fails here with the given message rather than later at the point of
    // use.
    return Preconditions.checkNotNull(instance.provideRewardRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
