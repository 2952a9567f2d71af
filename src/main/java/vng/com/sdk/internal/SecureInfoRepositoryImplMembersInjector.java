/*
 * Sets SecureInfoRepositoryImpl's service from a provider when the repository component injects
 * the repository.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SecureInfoRepositoryImpl's executors: service.
 */
public final class SecureInfoRepositoryImplMembersInjector implements MembersInjector<SecureInfoRepositoryImpl> {
  /**
   * Source of the executor; asked again on every injectMembers call.
   */
  private final Provider<SecureInfoUseCase2> serviceProvider;

  public SecureInfoRepositoryImplMembersInjector(Provider<SecureInfoUseCase2> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SecureInfoRepositoryImpl> create(Provider<SecureInfoUseCase2> serviceProvider) {
    return new SecureInfoRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SecureInfoRepositoryImpl instance) {
    // One provider call per injection, then a direct field write.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SecureInfoRepositoryImpl instance, SecureInfoUseCase2 service) {
    // Overwrites any service set before.
    instance.service = service;
  }
}
