/*
 * Injects only the login session into a PopupLoginUseCase2. Each time injectMembers is called, it
 * passes the LoginSession from the provider to QueryUseCaseMembersInjector.setLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector<PopupLoginUseCase2> {
  private final Provider<LoginSession> loginSessionProvider;

  public ServiceMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<PopupLoginUseCase2> create(Provider<LoginSession> loginSessionProvider) {
    return new ServiceMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(PopupLoginUseCase2 instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }

}
