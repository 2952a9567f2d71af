/*
 * Injects a LoginSession into a constructed RepositoryUseCaseImpl through the shared
 * QueryUseCaseMembersInjector helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryUseCaseImplMembersInjector implements MembersInjector<RepositoryUseCaseImpl> {
  private final Provider<LoginSession> loginSessionProvider;

  public RepositoryUseCaseImplMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<RepositoryUseCaseImpl> create(Provider<LoginSession> loginSessionProvider) {
    return new RepositoryUseCaseImplMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(RepositoryUseCaseImpl instance) {
    // Resolving the provider inside injectMembers means each injection sees whatever session the
    // provider currently returns.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
  }
}
