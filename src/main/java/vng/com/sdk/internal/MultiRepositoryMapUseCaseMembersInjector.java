/*
 * Dagger members injector that hands a MultiRepositoryMapUseCase its login session once the object
 * exists. The write goes through the shared QueryUseCaseMembersInjector.setLoginSession, so the
 * field is set in one place.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiRepositoryMapUseCaseMembersInjector implements MembersInjector<MultiRepositoryMapUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public MultiRepositoryMapUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<MultiRepositoryMapUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new MultiRepositoryMapUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(MultiRepositoryMapUseCase instance) {
    // A new request to the provider is made on every injection.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
