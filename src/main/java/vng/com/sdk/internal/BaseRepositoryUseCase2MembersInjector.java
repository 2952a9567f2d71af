/*
 * Fills the login session of an already constructed BaseRepositoryUseCase2, handing the field
 * write to QueryUseCaseMembersInjector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRepositoryUseCase2MembersInjector implements MembersInjector<BaseRepositoryUseCase2> {
  private final Provider<LoginSession> loginSessionProvider;

  public BaseRepositoryUseCase2MembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<BaseRepositoryUseCase2> create(Provider<LoginSession> loginSessionProvider) {
    return new BaseRepositoryUseCase2MembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(BaseRepositoryUseCase2 instance) {
    // The session is fetched from the provider at injection time, so each call may receive a
    // different LoginSession if the provider is unscoped.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
  }
}
