/*
 * Dagger members injector that gives a GetSecureInfoUseCase its login session. It reuses
 * QueryUseCaseMembersInjector.setLoginSession, so the session is stored the same way as for the
 * other use cases that go through that helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetSecureInfoUseCaseMembersInjector implements MembersInjector<GetSecureInfoUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public GetSecureInfoUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<GetSecureInfoUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new GetSecureInfoUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(GetSecureInfoUseCase instance) {
    // A session is fetched from the provider for each injection.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
