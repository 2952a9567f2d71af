/*
 * Members injector for LogoutUseCase. Its only job is to set the login session through
 * QueryUseCaseMembersInjector.setLoginSession, taking a fresh value from the provider on every
 * injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.LogoutUseCase;

public final class LogoutUseCaseMembersInjector implements MembersInjector<LogoutUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public LogoutUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public void injectMembers(LogoutUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }

  public static MembersInjector<LogoutUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new LogoutUseCaseMembersInjector(loginSessionProvider);
  }
}
