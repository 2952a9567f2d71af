/*
 * Produces an IpInfoUseCase by passing an IpInfoFetcher to the module's provideCountryRepository
 * method. get() resolves the fetcher from its provider and calls the static
 * provideCountryRepository, which can also be used directly with a fetcher already in hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModuleProvideCountryRepositoryFactory implements Factory<IpInfoUseCase> {
    private final UseCaseModule useCaseModule;
    private final Provider<IpInfoFetcher> ipInfoFetcherProvider;

    public UseCaseModuleProvideCountryRepositoryFactory(UseCaseModule useCaseModule, Provider<IpInfoFetcher> provider) {
        this.useCaseModule = useCaseModule;
        this.ipInfoFetcherProvider = provider;
    }

    @Override // javax.inject.Provider
    public IpInfoUseCase get() {
        // A new fetcher is requested on each call, so whether results share one depends on the
        // fetcher provider's binding.
        return provideCountryRepository(this.useCaseModule, this.ipInfoFetcherProvider.get());
    }

    public static UseCaseModuleProvideCountryRepositoryFactory create(UseCaseModule useCaseModule, Provider<IpInfoFetcher> provider) {
        return new UseCaseModuleProvideCountryRepositoryFactory(useCaseModule, provider);
    }

    public static IpInfoUseCase provideCountryRepository(UseCaseModule useCaseModule, IpInfoFetcher ipInfoFetcher) {
        // A null from the module makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(useCaseModule.provideCountryRepository(ipInfoFetcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
