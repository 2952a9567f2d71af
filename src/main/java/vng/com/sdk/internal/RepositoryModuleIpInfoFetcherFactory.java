/*
 * Dagger factory for IpInfoFetcher that delegates every get() to
 * RepositoryModule.provideIpInfoFetcher and stores nothing else. Preconditions.checkNotNull throws
 * a NullPointerException with a fixed message if the module yields null, so get() never returns
 * null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The IP info fetcher (RepositoryModule.provideIpInfoFetcher): a new IpInfoFetcherImpl per get().
 */
public final class RepositoryModuleIpInfoFetcherFactory implements Factory<IpInfoFetcher> {
  private final RepositoryModule module;

  public RepositoryModuleIpInfoFetcherFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public IpInfoFetcher get() {
    return provideIpInfoFetcher(module);
  }

  public static RepositoryModuleIpInfoFetcherFactory create(RepositoryModule module) {
    return new RepositoryModuleIpInfoFetcherFactory(module);
  }

  public static IpInfoFetcher provideIpInfoFetcher(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideIpInfoFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
