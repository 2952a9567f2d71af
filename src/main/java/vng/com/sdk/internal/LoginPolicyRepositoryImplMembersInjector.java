package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets LoginPolicyRepositoryImpl's executors: service.
 */
public final class LoginPolicyRepositoryImplMembersInjector implements MembersInjector<LoginPolicyRepositoryImpl> {
  private final Provider<AcceptPolicyTrackingExecutor> serviceProvider;

  public LoginPolicyRepositoryImplMembersInjector(Provider<AcceptPolicyTrackingExecutor> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginPolicyRepositoryImpl> create(Provider<AcceptPolicyTrackingExecutor> serviceProvider) {
    return new LoginPolicyRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginPolicyRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginPolicyRepositoryImpl instance, AcceptPolicyTrackingExecutor service) {
    instance.service = service;
  }
}
