/*
 * Dagger members injector that fills LoginRepositoryImpl's lateinit service field. Each
 * injectMembers() call asks the provider for a UserInfoExecutor and writes it through the static
 * injectService().
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets LoginRepositoryImpl's executors: service.
 */
public final class LoginRepositoryImplMembersInjector implements MembersInjector<LoginRepositoryImpl> {
  private final Provider<UserInfoExecutor> serviceProvider;

  public LoginRepositoryImplMembersInjector(Provider<UserInfoExecutor> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginRepositoryImpl> create(Provider<UserInfoExecutor> serviceProvider) {
    return new LoginRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginRepositoryImpl instance) {
    // Resolves the provider on every injection. Any sharing of the executor between repositories
    // comes from the provider's scope.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginRepositoryImpl instance, UserInfoExecutor service) {
    instance.service = service;
  }
}
