/*
 * Sets the login session on a BaseRepositoryUseCase. On each injectMembers call it takes a
 * LoginSession from the provider and delegates the write to
 * QueryUseCaseMembersInjector.setLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelMembersInjector2 implements MembersInjector<BaseRepositoryUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public ViewModelMembersInjector2(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<BaseRepositoryUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new ViewModelMembersInjector2(loginSessionProvider);
  }

  @Override
  public void injectMembers(BaseRepositoryUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
