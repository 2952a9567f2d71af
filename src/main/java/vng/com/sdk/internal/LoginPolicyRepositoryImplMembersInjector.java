package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets LoginPolicyRepositoryImpl's executors: service.
 */
public final class LoginPolicyRepositoryImplMembersInjector implements MembersInjector<LoginPolicyRepositoryImpl> {
  private final Provider<UserInfoUseCase3> serviceProvider;

  public LoginPolicyRepositoryImplMembersInjector(Provider<UserInfoUseCase3> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginPolicyRepositoryImpl> create(Provider<UserInfoUseCase3> serviceProvider) {
    return new LoginPolicyRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginPolicyRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginPolicyRepositoryImpl instance, UserInfoUseCase3 service) {
    instance.service = service;
  }
}
