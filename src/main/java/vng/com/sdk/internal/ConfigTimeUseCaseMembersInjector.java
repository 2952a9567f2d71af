/*
 * Sets the LoginSession on a ConfigTimeUseCase after construction, reusing the field-writing
 * helper from QueryUseCaseMembersInjector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigTimeUseCaseMembersInjector implements MembersInjector<ConfigTimeUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public ConfigTimeUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<ConfigTimeUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new ConfigTimeUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(ConfigTimeUseCase instance) {
    // Resolving the provider here rather than in the constructor means the session is looked up
    // each time injectMembers runs.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
  }
}
