/*
 * Sets a RepositoryUseCase's login session. On each injectMembers call it pulls a LoginSession
 * from the provider and passes it to QueryUseCaseMembersInjector.setLoginSession, which does the
 * assignment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportMembersInjector implements MembersInjector<RepositoryUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public ReportMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<RepositoryUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new ReportMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(RepositoryUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
