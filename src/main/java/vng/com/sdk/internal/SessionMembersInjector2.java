/*
 * Injects the login session into a SecureAccountUseCase through
 * QueryUseCaseMembersInjector.setLoginSession, with a LoginSession drawn from the provider on each
 * injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionMembersInjector2 implements MembersInjector<SecureAccountUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public SessionMembersInjector2(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<SecureAccountUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new SessionMembersInjector2(loginSessionProvider);
  }

  @Override
  public void injectMembers(SecureAccountUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
