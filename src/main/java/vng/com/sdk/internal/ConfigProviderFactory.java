/*
 * Supplies a StringToListUseCase by calling UseCaseModule's providePassLogUseCase with a
 * StringFetcher. The StringFetcher is drawn from its Provider on each get(). The static
 * provideNonNull makes the module call and rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProviderFactory implements Factory<StringToListUseCase> {
  private final UseCaseModule moduleProvider;

  private final Provider<StringFetcher> dependencyProvider;

  public ConfigProviderFactory(UseCaseModule moduleProvider,
      Provider<StringFetcher> dependencyProvider) {
    this.moduleProvider = moduleProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public StringToListUseCase get() {
    return provideNonNull(moduleProvider,dependencyProvider.get());
  }

  public static ConfigProviderFactory create(UseCaseModule moduleProvider,
      Provider<StringFetcher> dependencyProvider) {
    return new ConfigProviderFactory(moduleProvider, dependencyProvider);
  }

  public static StringToListUseCase provideNonNull(UseCaseModule instance,
      StringFetcher dependency) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so get() never hands null to its caller.
    return Preconditions.checkNotNull(instance.providePassLogUseCase(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
