/*
 * Dagger members injector that supplies a MultiRepositoryCheckUseCase with a login session after
 * the object is built. The field write itself is delegated to
 * QueryUseCaseMembersInjector.setLoginSession, as in the other use-case injectors in this package.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiRepositoryCheckUseCaseMembersInjector implements MembersInjector<MultiRepositoryCheckUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public MultiRepositoryCheckUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<MultiRepositoryCheckUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new MultiRepositoryCheckUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(MultiRepositoryCheckUseCase instance) {
    // Each injection pulls a session from the provider instead of keeping one.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
