/*
 * Supplies an IpInfoFetcher by calling RepositoryModule's provideConfigRepository with no other
 * inputs. A null result is rejected with a NullPointerException. Every get() goes back to the same
 * module object.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedRepositoryFactory implements Factory<IpInfoFetcher> {
  private final RepositoryModule moduleProvider;

  public ProvidedRepositoryFactory(RepositoryModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public IpInfoFetcher get() {
    return provideNonNull(moduleProvider);
  }

  public static ProvidedRepositoryFactory create(RepositoryModule moduleProvider) {
    return new ProvidedRepositoryFactory(moduleProvider);
  }

  public static IpInfoFetcher provideNonNull(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideConfigRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
