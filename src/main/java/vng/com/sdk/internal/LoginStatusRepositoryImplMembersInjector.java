/*
 * Dagger members injector that fills LoginStatusRepositoryImpl's lateinit service field. Each
 * injectMembers() call asks the provider for a PopupLoginUseCase3 and writes it through the static
 * injectService().
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets LoginStatusRepositoryImpl's executors: service.
 */
public final class LoginStatusRepositoryImplMembersInjector implements MembersInjector<LoginStatusRepositoryImpl> {
  private final Provider<PopupLoginUseCase3> serviceProvider;

  public LoginStatusRepositoryImplMembersInjector(Provider<PopupLoginUseCase3> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginStatusRepositoryImpl> create(Provider<PopupLoginUseCase3> serviceProvider) {
    return new LoginStatusRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginStatusRepositoryImpl instance) {
    // The provider is asked on every call. Injecting twice replaces the field with whatever the
    // provider returns the second time.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginStatusRepositoryImpl instance, PopupLoginUseCase3 service) {
    instance.service = service;
  }
}
