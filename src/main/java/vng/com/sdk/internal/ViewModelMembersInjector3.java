/*
 * Sets the LoginSession of an existing ConfigTimeUseCaseImpl through QueryUseCaseMembersInjector's
 * shared setLoginSession, pulling a session from its Provider each time injectMembers runs.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelMembersInjector3 implements MembersInjector<ConfigTimeUseCaseImpl> {
  private final Provider<LoginSession> helperProvider;

  public ViewModelMembersInjector3(Provider<LoginSession> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<ConfigTimeUseCaseImpl> create(
      Provider<LoginSession> helperProvider) {
    return new ViewModelMembersInjector3(helperProvider);
  }

  @Override
  public void injectMembers(ConfigTimeUseCaseImpl instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, helperProvider.get());
  }
}
