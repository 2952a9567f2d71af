/*
 * Field injector for ForgotPasswordUseCase3 that sets only its login session. It uses
 * QueryUseCaseMembersInjector.setLoginSession with a LoginSession fetched from the provider at the
 * moment injectMembers is called, and leaves the instance's other fields as they are.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordUseCase3MembersInjector implements MembersInjector<ForgotPasswordUseCase3> {
  private final Provider<LoginSession> loginSessionProvider;

  public ForgotPasswordUseCase3MembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<ForgotPasswordUseCase3> create(
      Provider<LoginSession> loginSessionProvider) {
    return new ForgotPasswordUseCase3MembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordUseCase3 instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
