/*
 * get reads the string fetcher and passes it to providePassLogUseCase. That method forwards the
 * fetcher to the module and throws NullPointerException if the module returns null. The module
 * already returns a StringToListUseCase, so no cast is applied.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The use case that sends log lines through the string fetcher
 * (UseCaseModule.providePassLogUseCase).
 */
public final class UseCaseModuleStringToListUseCaseFactory implements Factory<StringToListUseCase> {
  private final UseCaseModule module;

  /**
   * Supplies the fetcher that the log use case sends through; it is read once per get.
   */
  private final Provider<StringFetcher> passLogRepositoryProvider;

  public UseCaseModuleStringToListUseCaseFactory(UseCaseModule module, Provider<StringFetcher> passLogRepositoryProvider) {
    this.module = module;
    this.passLogRepositoryProvider = passLogRepositoryProvider;
  }

  @Override
  public StringToListUseCase get() {
    return providePassLogUseCase(module, passLogRepositoryProvider.get());
  }

  public static UseCaseModuleStringToListUseCaseFactory create(UseCaseModule module, Provider<StringFetcher> passLogRepositoryProvider) {
    return new UseCaseModuleStringToListUseCaseFactory(module, passLogRepositoryProvider);
  }

  public static StringToListUseCase providePassLogUseCase(UseCaseModule instance, StringFetcher passLogRepository) {
    return Preconditions.checkNotNull(instance.providePassLogUseCase(passLogRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
