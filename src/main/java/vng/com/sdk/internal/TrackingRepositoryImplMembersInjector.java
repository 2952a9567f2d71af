package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.repositories.TrackingRepositoryImpl;

/**
 * Sets TrackingRepositoryImpl's executors: service.
 */
public final class TrackingRepositoryImplMembersInjector implements MembersInjector<TrackingRepositoryImpl> {
  private final Provider<BaseRequestUseCase2> serviceProvider;

  public TrackingRepositoryImplMembersInjector(Provider<BaseRequestUseCase2> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TrackingRepositoryImpl> create(Provider<BaseRequestUseCase2> serviceProvider) {
    return new TrackingRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(TrackingRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(TrackingRepositoryImpl instance, BaseRequestUseCase2 service) {
    instance.service = service;
  }
}
