/*
 * injectMembers reads the update-ext-info operation from its provider and passes it to
 * injectService, which assigns the service field directly. Until that runs, reading the lateinit
 * field throws.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UpdateUserRepositoryImpl's executors: service.
 */
public final class UpdateUserRepositoryImplMembersInjector implements MembersInjector<UpdateUserRepositoryImpl> {
  private final Provider<UpdateExtInfoOperation> serviceProvider;

  public UpdateUserRepositoryImplMembersInjector(Provider<UpdateExtInfoOperation> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UpdateUserRepositoryImpl> create(Provider<UpdateExtInfoOperation> serviceProvider) {
    return new UpdateUserRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UpdateUserRepositoryImpl instance) {
    // The provider is called again on every injection, and this injector keeps no copy of the
    // value.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(UpdateUserRepositoryImpl instance, UpdateExtInfoOperation service) {
    instance.service = service;
  }
}
