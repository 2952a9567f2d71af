/*
 * Dagger members injector for RecoveryGuestRepositoryImpl: each injectMembers call fetches one
 * RecoveryGuestUseCase from the provider and stores it in the lateinit service field via the
 * static injectService. A second call replaces the executor, but any list built earlier by
 * createUseCases still holds the old one, because that method builds a new list each time.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets RecoveryGuestRepositoryImpl's executors: service.
 */
public final class RecoveryGuestRepositoryImplMembersInjector implements MembersInjector<RecoveryGuestRepositoryImpl> {
  private final Provider<RecoveryGuestUseCase> serviceProvider;

  public RecoveryGuestRepositoryImplMembersInjector(Provider<RecoveryGuestUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RecoveryGuestRepositoryImpl> create(Provider<RecoveryGuestUseCase> serviceProvider) {
    return new RecoveryGuestRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RecoveryGuestRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RecoveryGuestRepositoryImpl instance, RecoveryGuestUseCase service) {
    instance.service = service;
  }
}
