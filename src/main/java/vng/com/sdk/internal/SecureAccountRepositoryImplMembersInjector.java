/*
 * Fills SecureAccountRepositoryImpl's service field from a provider when the repository component
 * injects it.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SecureAccountRepositoryImpl's executors: service.
 */
public final class SecureAccountRepositoryImplMembersInjector implements MembersInjector<SecureAccountRepositoryImpl> {
  /**
   * Asked once per injectMembers call.
   */
  private final Provider<SecureAccountCustomUseCase> serviceProvider;

  public SecureAccountRepositoryImplMembersInjector(Provider<SecureAccountCustomUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SecureAccountRepositoryImpl> create(Provider<SecureAccountCustomUseCase> serviceProvider) {
    return new SecureAccountRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SecureAccountRepositoryImpl instance) {
    // Pulls from the provider on every call, then writes the value through injectService.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SecureAccountRepositoryImpl instance, SecureAccountCustomUseCase service) {
    // Writes the field directly, replacing any executor set earlier.
    instance.service = service;
  }
}
