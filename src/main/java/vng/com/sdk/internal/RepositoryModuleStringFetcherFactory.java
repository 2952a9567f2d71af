/*
 * Hands the graph the StringFetcher from RepositoryModule by calling provideStringFetcher on every
 * get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The string fetcher (RepositoryModule.provideStringFetcher): a new StringFetcherImpl per get().
 */
public final class RepositoryModuleStringFetcherFactory implements Factory<StringFetcher> {
  /**
   * The module, kept for the factory's whole life.
   */
  private final RepositoryModule module;

  public RepositoryModuleStringFetcherFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public StringFetcher get() {
    // One module call per get(); nothing is reused between calls.
    return provideStringFetcher(module);
  }

  public static RepositoryModuleStringFetcherFactory create(RepositoryModule module) {
    return new RepositoryModuleStringFetcherFactory(module);
  }

  public static StringFetcher provideStringFetcher(RepositoryModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStringFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
