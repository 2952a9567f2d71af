/*
 * Dagger members injector that hands a RepositoryUseCase3 its login session. It uses the shared
 * QueryUseCaseMembersInjector.setLoginSession, so the field is written in one place for all such
 * use cases.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryUseCase3MembersInjector implements MembersInjector<RepositoryUseCase3> {
  private final Provider<LoginSession> loginSessionProvider;

  public RepositoryUseCase3MembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<RepositoryUseCase3> create(
      Provider<LoginSession> loginSessionProvider) {
    return new RepositoryUseCase3MembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(RepositoryUseCase3 instance) {
    // The provider is queried on every injection.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
