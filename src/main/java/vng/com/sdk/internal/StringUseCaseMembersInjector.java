/*
 * Injects a LoginSession into an existing StringUseCase, letting QueryUseCaseMembersInjector
 * perform the field write.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StringUseCaseMembersInjector implements MembersInjector<StringUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public StringUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<StringUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new StringUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(StringUseCase instance) {
    // The provider is consulted on every call, so nothing is held between injections.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
  }
}
