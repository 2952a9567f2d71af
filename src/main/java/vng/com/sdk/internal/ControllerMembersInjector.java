/*
 * Field injector for RecoveryGuestUseCase3. Each injectMembers call fetches a LoginSession from
 * the provider and hands it to QueryUseCaseMembersInjector.setLoginSession on the given, already
 * constructed instance; nothing else on it is touched.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControllerMembersInjector implements MembersInjector<RecoveryGuestUseCase3> {
  private final Provider<LoginSession> loginSessionProvider;

  public ControllerMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<RecoveryGuestUseCase3> create(
      Provider<LoginSession> loginSessionProvider) {
    return new ControllerMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(RecoveryGuestUseCase3 instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
