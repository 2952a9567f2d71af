/*
 * Applies the login-session setter to a DetectCountryUseCase that already exists, the same step
 * ModelFactory.get() performs right after constructing one. Each call reads the provider once.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModelMembersInjector implements MembersInjector<DetectCountryUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public ModelMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<DetectCountryUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new ModelMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(DetectCountryUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
