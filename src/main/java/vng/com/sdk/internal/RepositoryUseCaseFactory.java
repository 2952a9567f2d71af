/*
 * Supplies RepositoryUseCase. Each get() passes a ConfigDataSource from the provider to
 * UseCaseModule.provideRepositoryUseCase. A null result from the module throws
 * NullPointerException with the fixed message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryUseCaseFactory implements Factory<RepositoryUseCase> {
  private final UseCaseModule module;

  /**
   * The wildcard accepts a provider of any ConfigDataSource subtype without an adapter. get()
   * widens the value to ConfigDataSource for the module call.
   */
  private final Provider<? extends ConfigDataSource> routerProvider;

  public RepositoryUseCaseFactory(UseCaseModule module, Provider<? extends ConfigDataSource> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public RepositoryUseCase get() {
    return provideRepositoryUseCase(module, routerProvider.get());
  }

  public static RepositoryUseCaseFactory create(UseCaseModule module,
      Provider<? extends ConfigDataSource> routerProvider) {
    return new RepositoryUseCaseFactory(module, routerProvider);
  }

  public static RepositoryUseCase provideRepositoryUseCase(UseCaseModule instance, ConfigDataSource router) {
    return Preconditions.checkNotNull(instance.provideRepositoryUseCase(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
