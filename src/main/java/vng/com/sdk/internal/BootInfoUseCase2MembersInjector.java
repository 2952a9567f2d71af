/*
 * Injects a LoginSession into an existing BootInfoUseCase2 by routing through the shared
 * QueryUseCaseMembersInjector.injectLoginSession helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootInfoUseCase2MembersInjector implements MembersInjector<BootInfoUseCase2> {
  private final Provider<LoginSession> loginSessionProvider;

  public BootInfoUseCase2MembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<BootInfoUseCase2> create(Provider<LoginSession> loginSessionProvider) {
    return new BootInfoUseCase2MembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(BootInfoUseCase2 instance) {
    // The provider is queried on every injection, so this injector holds no session of its own.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
  }
}
