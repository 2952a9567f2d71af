package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the login session, using the shared setter.
 */
public final class BaseUseCaseMembersInjector implements MembersInjector<BaseUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public BaseUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<BaseUseCase> create(Provider<LoginSession> loginSessionProvider) {
    return new BaseUseCaseMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(BaseUseCase instance) {
    // The session comes from the provider on each injection.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
