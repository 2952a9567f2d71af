/*
 * get reads the fetcher from its provider and passes it to provideCountryRepository. That method
 * forwards it to the module method of the same name and throws NullPointerException if that method
 * returns null. No cast is needed because the module already returns an IpInfoUseCase.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The IP info use case over the fetcher (UseCaseModule.provideCountryRepository).
 */
public final class UseCaseModuleIpInfoUseCaseFactory implements Factory<IpInfoUseCase> {
  private final UseCaseModule module;

  /**
   * Read once per get; its value is the module call's only argument.
   */
  private final Provider<IpInfoFetcher> countryRepositoryProvider;

  public UseCaseModuleIpInfoUseCaseFactory(UseCaseModule module, Provider<IpInfoFetcher> countryRepositoryProvider) {
    this.module = module;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public IpInfoUseCase get() {
    return provideCountryRepository(module, countryRepositoryProvider.get());
  }

  public static UseCaseModuleIpInfoUseCaseFactory create(UseCaseModule module, Provider<IpInfoFetcher> countryRepositoryProvider) {
    return new UseCaseModuleIpInfoUseCaseFactory(module, countryRepositoryProvider);
  }

  public static IpInfoUseCase provideCountryRepository(UseCaseModule instance, IpInfoFetcher countryRepository) {
    return Preconditions.checkNotNull(instance.provideCountryRepository(countryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
