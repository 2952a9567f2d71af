/*
 * Members injector for SendLogUseCase whose only job is giving the instance a LoginSession:
 * injectMembers reads the provider and delegates the write to
 * QueryUseCaseMembersInjector.setLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendLogUseCaseInjector implements MembersInjector<SendLogUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  public SendLogUseCaseInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<SendLogUseCase> create(
      Provider<LoginSession> loginSessionProvider) {
    return new SendLogUseCaseInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(SendLogUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
