/*
 * Members injector for SecureInfoUseCase: each injectMembers call takes a LoginSession from the
 * provider and assigns it with QueryUseCaseMembersInjector.setLoginSession, the setter shared by
 * several use case injectors.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureInfoUseCaseInjector implements MembersInjector<SecureInfoUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public SecureInfoUseCaseInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<SecureInfoUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new SecureInfoUseCaseInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(SecureInfoUseCase instance) {
    // No other member is set here.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
