/*
 * Dagger members injector that fills LoginPolicyRepositoryImpl's lateinit service field. Each
 * injectMembers() call asks the provider for a SessionExecutor and writes it into the field
 * through the static injectService().
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets LoginPolicyRepositoryImpl's executors: service.
 */
public final class LoginPolicyRepositoryImplMembersInjector implements MembersInjector<LoginPolicyRepositoryImpl> {
  private final Provider<SessionExecutor> serviceProvider;

  public LoginPolicyRepositoryImplMembersInjector(Provider<SessionExecutor> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginPolicyRepositoryImpl> create(Provider<SessionExecutor> serviceProvider) {
    return new LoginPolicyRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginPolicyRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginPolicyRepositoryImpl instance, SessionExecutor service) {
    // A direct field write works because the backing field of an internal lateinit property is
    // public on the JVM.
    instance.service = service;
  }
}
