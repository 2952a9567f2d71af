/*
 * Dagger members injector for ProtectGuestRepositoryImpl: injectMembers resolves the
 * MappingGuestRequest provider once per call and writes it into the lateinit service field through
 * the static injectService. The component can also call injectService directly. Until this runs,
 * reading service on the repository throws UninitializedPropertyAccessException.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProtectGuestRepositoryImpl's executors: service.
 */
public final class ProtectGuestRepositoryImplMembersInjector implements MembersInjector<ProtectGuestRepositoryImpl> {
  private final Provider<MappingGuestRequest> serviceProvider;

  public ProtectGuestRepositoryImplMembersInjector(Provider<MappingGuestRequest> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ProtectGuestRepositoryImpl> create(Provider<MappingGuestRequest> serviceProvider) {
    return new ProtectGuestRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ProtectGuestRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ProtectGuestRepositoryImpl instance, MappingGuestRequest service) {
    instance.service = service;
  }
}
