/*
 * Puts the tracking executor into TrackingRepositoryImpl's service field. injectMembers asks the
 * provider for a value and hands it to injectService, which writes the field directly, so that
 * field must stay reachable from this package.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.repositories.TrackingRepositoryImpl;

/**
 * Sets TrackingRepositoryImpl's executors: service.
 */
public final class TrackingRepositoryImplMembersInjector implements MembersInjector<TrackingRepositoryImpl> {
  private final Provider<AcceptPolicyTrackingExecutor> serviceProvider;

  public TrackingRepositoryImplMembersInjector(Provider<AcceptPolicyTrackingExecutor> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<TrackingRepositoryImpl> create(Provider<AcceptPolicyTrackingExecutor> serviceProvider) {
    return new TrackingRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(TrackingRepositoryImpl instance) {
    // The executor is read from the provider at injection time, not when this injector is created.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(TrackingRepositoryImpl instance, AcceptPolicyTrackingExecutor service) {
    instance.service = service;
  }
}
