/*
 * Members injector for IronSourceUseCase. It sets only the login session, asking the provider for
 * a LoginSession on each injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase;

public final class GameUseCaseMembersInjector implements MembersInjector<IronSourceUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public GameUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<IronSourceUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new GameUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(IronSourceUseCase instance) {
    // The setter belongs to QueryUseCaseMembersInjector and is shared with the IpInfo, Logout and
    // StringToList injectors. Changing its signature affects all four.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
