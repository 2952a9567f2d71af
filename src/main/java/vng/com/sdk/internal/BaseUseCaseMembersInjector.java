package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.UseCase;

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
    injectLoginSession(instance, loginSessionProvider.get());
  }

  /**
   * Sets the login session of a use case the graph builds. A use case of the request stack (a
   * UseCase) keeps it in logFlowRUID, which its login tracking reads; a use case of another kind
   * keeps no session, so it is given none.
   */
  public static void injectLoginSession(Object instance, LoginSession loginSession) {
    if (instance instanceof UseCase) {
      ((UseCase<?, ?, ?, ?>) instance).logFlowRUID = loginSession;
    }
  }
}
