/*
 * Sets the LoginSession on an existing RepositoryUseCase2, delegating the field write to
 * QueryUseCaseMembersInjector.injectLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryUseCase2MembersInjector implements MembersInjector<RepositoryUseCase2> {
  private final Provider<LoginSession> loginSessionProvider;

  public RepositoryUseCase2MembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<RepositoryUseCase2> create(Provider<LoginSession> loginSessionProvider) {
    return new RepositoryUseCase2MembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(RepositoryUseCase2 instance) {
    // The session is looked up from the provider each time this runs rather than stored by the
    // injector.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
  }
}
