/*
 * injectMembers has no setter of its own. It passes the provided LoginSession to
 * QueryUseCaseMembersInjector.setLoginSession, so that static method decides how the field is
 * written. create is the static form of the constructor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the login session on StringRequestUseCase2, using the shared setter.
 */
public final class StringRequestUseCase2MembersInjector implements MembersInjector<StringRequestUseCase2> {
  private final Provider<LoginSession> dependencyProvider;

  public StringRequestUseCase2MembersInjector(Provider<LoginSession> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<StringRequestUseCase2> create(
      Provider<LoginSession> dependencyProvider) {
    return new StringRequestUseCase2MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(StringRequestUseCase2 instance) {
    // A new LoginSession is read from the provider on every injection.
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
  }
}
