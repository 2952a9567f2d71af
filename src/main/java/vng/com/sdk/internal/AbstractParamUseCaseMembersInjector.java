/*
 * Field-injects an AbstractParamUseCase with a login session, fetching it from the provider on
 * every injectMembers call and writing it through QueryUseCaseMembersInjector's shared setter.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractParamUseCaseMembersInjector implements MembersInjector<AbstractParamUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public AbstractParamUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<AbstractParamUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new AbstractParamUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(AbstractParamUseCase instance) {
    // A fresh provider lookup per call; whether separate instances share one session depends on
    // how the provider is scoped.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
