package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets UserInfoRepositoryImpl's executors: service.
 */
public final class UserInfoRepositoryImplMembersInjector implements MembersInjector<UserInfoRepositoryImpl> {
  private final Provider<UserInfoUseCase3> serviceProvider;

  public UserInfoRepositoryImplMembersInjector(Provider<UserInfoUseCase3> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UserInfoRepositoryImpl> create(Provider<UserInfoUseCase3> serviceProvider) {
    return new UserInfoRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UserInfoRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(UserInfoRepositoryImpl instance, UserInfoUseCase3 service) {
    instance.service = service;
  }
}
