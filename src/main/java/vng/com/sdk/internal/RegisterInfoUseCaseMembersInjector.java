/*
 * Sets the login session on a RegisterInfoUseCase through QueryUseCaseMembersInjector's setter,
 * the same setter used by the AbstractParamUseCase and UserInfoUseCase2 injectors.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterInfoUseCaseMembersInjector implements MembersInjector<RegisterInfoUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public RegisterInfoUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<RegisterInfoUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new RegisterInfoUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(RegisterInfoUseCase instance) {
    // The provider is read on each call rather than cached in the constructor.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
