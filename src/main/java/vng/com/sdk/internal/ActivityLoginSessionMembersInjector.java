/*
 * Fills the login session of an existing PassLogUseCase: each injectMembers call fetches a
 * LoginSession from the provider and hands it to QueryUseCaseMembersInjector.setLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLoginSessionMembersInjector implements MembersInjector<PassLogUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public ActivityLoginSessionMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<PassLogUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new ActivityLoginSessionMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(PassLogUseCase instance) {
    // The provider is read on every call, so injecting two instances makes two get() calls.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
