/*
 * Dagger members injector that sets the service field of an existing
 * GuestForgotPasswordRepositoryImpl. injectMembers takes a new value from the provider on every
 * call and passes it to the static injectService. A component can also call injectService
 * directly. It writes the field only and never builds the instance.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets GuestForgotPasswordRepositoryImpl's executors: service.
 */
public final class GuestForgotPasswordRepositoryImplMembersInjector implements MembersInjector<GuestForgotPasswordRepositoryImpl> {
  private final Provider<ForgotPasswordRequest> serviceProvider;

  public GuestForgotPasswordRepositoryImplMembersInjector(Provider<ForgotPasswordRequest> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<GuestForgotPasswordRepositoryImpl> create(Provider<ForgotPasswordRequest> serviceProvider) {
    return new GuestForgotPasswordRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(GuestForgotPasswordRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(GuestForgotPasswordRepositoryImpl instance, ForgotPasswordRequest service) {
    instance.service = service;
  }
}
