/*
 * Sets the login session on an existing BaseRepositoriesUseCaseA. It fetches a LoginSession from
 * its provider and passes it to QueryUseCaseMembersInjector.setLoginSession, the same setter used
 * for PassLogUseCase, BaseRepositoriesUseCaseB and DetectCountryUseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSessionInjectingMembersInjector implements MembersInjector<BaseRepositoriesUseCaseA> {
  private final Provider<LoginSession> loginSessionProvider;

  public LoginSessionInjectingMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<BaseRepositoriesUseCaseA> create(
      Provider<LoginSession> loginSessionProvider) {
    return new LoginSessionInjectingMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(BaseRepositoriesUseCaseA instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
