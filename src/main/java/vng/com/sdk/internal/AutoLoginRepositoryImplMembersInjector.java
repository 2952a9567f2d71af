/*
 * Dagger members injector that asks its provider for an EventButtonFetcher and writes it into
 * AutoLoginRepositoryImpl.service.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets AutoLoginRepositoryImpl's executors: service.
 */
public final class AutoLoginRepositoryImplMembersInjector implements MembersInjector<AutoLoginRepositoryImpl> {
  private final Provider<EventButtonFetcher> serviceProvider;

  public AutoLoginRepositoryImplMembersInjector(Provider<EventButtonFetcher> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AutoLoginRepositoryImpl> create(Provider<EventButtonFetcher> serviceProvider) {
    return new AutoLoginRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AutoLoginRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static entry the component can call directly; it assigns the field with no null check.
   */
  public static void injectService(AutoLoginRepositoryImpl instance, EventButtonFetcher service) {
    instance.service = service;
  }
}
