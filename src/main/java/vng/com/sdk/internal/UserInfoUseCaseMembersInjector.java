/*
 * Injects the login session into a UserInfoUseCase2 via QueryUseCaseMembersInjector's setter, the
 * path also used for RegisterInfoUseCase and AbstractParamUseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoUseCaseMembersInjector implements MembersInjector<UserInfoUseCase2> {
  private final Provider<LoginSession> loginSessionProvider;

  public UserInfoUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<UserInfoUseCase2> create(Provider<LoginSession> loginSessionProvider) {
    return new UserInfoUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(UserInfoUseCase2 instance) {
    // The session is fetched from the provider at injection time, not when this injector is
    // created.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
