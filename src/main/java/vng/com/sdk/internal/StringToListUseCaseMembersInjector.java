/*
 * Members injector for StringToListUseCase. It sets only the login session, through the shared
 * QueryUseCaseMembersInjector setter, and reads the provider again on every injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StringToListUseCaseMembersInjector implements MembersInjector<StringToListUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public StringToListUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public void injectMembers(StringToListUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }

  public static MembersInjector<StringToListUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new StringToListUseCaseMembersInjector(loginSessionProvider);
  }
}
