/*
 * Obtains a ConfigTimeUseCase from UseCaseModule, passing in a ConfigDataSource read from the
 * provider on each get(). The static provideConfigTimeUseCase makes the actual module call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesConfigTimeUseCaseFactory implements Factory<ConfigTimeUseCase> {
  private final UseCaseModule module;

  /**
   * The wildcard lets a provider of any ConfigDataSource subtype be passed in; its value is used
   * only as a ConfigDataSource.
   */
  private final Provider<? extends ConfigDataSource> configDataSourceProvider;

  public ProvidesConfigTimeUseCaseFactory(UseCaseModule module, Provider<? extends ConfigDataSource> configDataSourceProvider) {
    this.module = module;
    this.configDataSourceProvider = configDataSourceProvider;
  }

  @Override
  public ConfigTimeUseCase get() {
    return provideConfigTimeUseCase(module, configDataSourceProvider.get());
  }

  public static ProvidesConfigTimeUseCaseFactory create(UseCaseModule module,
      Provider<? extends ConfigDataSource> configDataSourceProvider) {
    return new ProvidesConfigTimeUseCaseFactory(module, configDataSourceProvider);
  }

  public static ConfigTimeUseCase provideConfigTimeUseCase(UseCaseModule instance, ConfigDataSource configDataSource) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideConfigTimeUseCase(configDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
