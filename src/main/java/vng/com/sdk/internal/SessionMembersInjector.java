package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the login session on SendLogUseCase3.
 */
public final class SessionMembersInjector implements MembersInjector<SendLogUseCase3> {
  private final Provider<LoginSession> dependencyProvider;

  public SessionMembersInjector(Provider<LoginSession> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<SendLogUseCase3> create(
      Provider<LoginSession> dependencyProvider) {
    return new SessionMembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(SendLogUseCase3 instance) {
    // Same shared setter as the other use-case injectors.
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
  }
}
