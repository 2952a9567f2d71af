package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects just the login session through the shared setter.
 */
public final class UseCaseMembersInjector implements MembersInjector<UseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public UseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<UseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new UseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(UseCase instance) {
    // A new provider call is made for every instance injected.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
