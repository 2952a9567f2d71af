/*
 * Members injector for IpInfoUseCase. It sets only the login session, through the setter shared
 * with the other use-case injectors, and asks the provider for a LoginSession each time
 * injectMembers runs.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IpInfoUseCaseMembersInjector implements MembersInjector<IpInfoUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public IpInfoUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public void injectMembers(IpInfoUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }

  public static MembersInjector<IpInfoUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new IpInfoUseCaseMembersInjector(loginSessionProvider);
  }
}
