/*
 * Sets only the login session on a MultiRepositoryStringUseCase, fetched from its provider on each
 * injection and passed to the shared QueryUseCaseMembersInjector.setLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelMembersInjector implements MembersInjector<MultiRepositoryStringUseCase> {
  private final Provider<LoginSession> dependencyProvider;

  public ViewModelMembersInjector(Provider<LoginSession> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<MultiRepositoryStringUseCase> create(
      Provider<LoginSession> dependencyProvider) {
    return new ViewModelMembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(MultiRepositoryStringUseCase instance) {
    // No other member is injected here.
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
  }
}
