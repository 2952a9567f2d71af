/*
 * Injects only the login session into SendLogUseCase3 through the setter on
 * QueryUseCaseMembersInjector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the login session on SendLogUseCase3.
 */
public final class SendLogUseCase3MembersInjector implements MembersInjector<SendLogUseCase3> {
  /**
   * Supplies the session; asked once per injectMembers call.
   */
  private final Provider<LoginSession> dependencyProvider;

  public SendLogUseCase3MembersInjector(Provider<LoginSession> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Static way to get this injector, typed as MembersInjector.
   */
  public static MembersInjector<SendLogUseCase3> create(
      Provider<LoginSession> dependencyProvider) {
    return new SendLogUseCase3MembersInjector(dependencyProvider);
  }

  /**
   * Each call takes the provider's current session and passes it to the setter.
   */
  @Override
  public void injectMembers(SendLogUseCase3 instance) {
    // Same shared setter as the other use-case injectors.
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
  }
}
