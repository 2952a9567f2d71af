/*
 * Members injector for LoginUseCase2. Each injectMembers() call asks the provider for a
 * LoginSession and writes it through QueryUseCaseMembersInjector.setLoginSession. Any change to
 * that setter therefore changes this injection too. Nothing else on the instance is set here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.LoginUseCase2;

/**
 * Only sets the login session on LoginUseCase2, through the shared setter in
 * QueryUseCaseMembersInjector rather than a local one.
 */
public final class LoginUseCase2MembersInjector implements MembersInjector<LoginUseCase2> {
  private final Provider<LoginSession> loginSessionProvider;

  public LoginUseCase2MembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<LoginUseCase2> create(
      Provider<LoginSession> loginSessionProvider) {
    return new LoginUseCase2MembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(LoginUseCase2 instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
