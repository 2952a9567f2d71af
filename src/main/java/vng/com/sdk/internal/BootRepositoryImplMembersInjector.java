/*
 * Fills BootRepositoryImpl's two use-case fields after the object is built. injectMembers takes
 * one value from each provider and writes it through the static setters, which can also be called
 * on their own. bootApiProvider supplies bootInfoLocalUseCase and serviceProvider supplies
 * bootInfoUseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.repositories.BootRepositoryImpl;

/**
 * Sets BootRepositoryImpl's executors: bootInfoLocalUseCase, bootInfoUseCase.
 */
public final class BootRepositoryImplMembersInjector implements MembersInjector<BootRepositoryImpl> {
  private final Provider<BootInfoLocalUseCase> bootApiProvider;
  private final Provider<BootInfoUseCase> serviceProvider;

  public BootRepositoryImplMembersInjector(Provider<BootInfoLocalUseCase> bootApiProvider, Provider<BootInfoUseCase> serviceProvider) {
    this.bootApiProvider = bootApiProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BootRepositoryImpl> create(Provider<BootInfoLocalUseCase> bootApiProvider, Provider<BootInfoUseCase> serviceProvider) {
    return new BootRepositoryImplMembersInjector(bootApiProvider, serviceProvider);
  }

  @Override
  public void injectMembers(BootRepositoryImpl instance) {
    // Provider.get() runs on every injection. Whether two repositories share the same use cases
    // depends on how the providers are scoped.
    injectBootApi(instance, bootApiProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectBootApi(BootRepositoryImpl instance, BootInfoLocalUseCase bootApi) {
    instance.bootInfoLocalUseCase = bootApi;
  }

  public static void injectService(BootRepositoryImpl instance, BootInfoUseCase service) {
    instance.bootInfoUseCase = service;
  }
}
