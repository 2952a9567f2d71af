/*
 * Members injector for EventButtonUseCase2: each injectMembers call takes one LoginSession from
 * the provider and sets it through QueryUseCaseMembersInjector, the same setter the other
 * login-session injectors here use.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventButtonUseCase2Injector implements MembersInjector<EventButtonUseCase2> {
  private final Provider<LoginSession> loginSessionProvider;

  public EventButtonUseCase2Injector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<EventButtonUseCase2> create(
      Provider<LoginSession> loginSessionProvider) {
    return new EventButtonUseCase2Injector(loginSessionProvider);
  }

  @Override
  public void injectMembers(EventButtonUseCase2 instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
