/*
 * Fills UserInfoRepositoryImpl's service field for Dagger. The injector keeps one
 * StringRepositoryUseCase provider. Each injectMembers call asks that provider for one value and
 * passes it to the static injectService, which assigns the field directly. That field must
 * therefore stay reachable from this package.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UserInfoRepositoryImpl's executors: service.
 */
public final class UserInfoRepositoryImplMembersInjector implements MembersInjector<UserInfoRepositoryImpl> {
  private final Provider<StringRepositoryUseCase> serviceProvider;

  public UserInfoRepositoryImplMembersInjector(Provider<StringRepositoryUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UserInfoRepositoryImpl> create(Provider<StringRepositoryUseCase> serviceProvider) {
    return new UserInfoRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UserInfoRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(UserInfoRepositoryImpl instance, StringRepositoryUseCase service) {
    instance.service = service;
  }
}
