/*
 * Hands a LoginSession from its provider to QueryUseCaseMembersInjector.setLoginSession for an
 * existing BaseRepositoriesUseCaseB. The injector keeps no other state and reads the provider
 * again on each injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceMembersInjector2 implements MembersInjector<BaseRepositoriesUseCaseB> {
  private final Provider<LoginSession> loginSessionProvider;

  public ServiceMembersInjector2(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<BaseRepositoriesUseCaseB> create(
      Provider<LoginSession> loginSessionProvider) {
    return new ServiceMembersInjector2(loginSessionProvider);
  }

  @Override
  public void injectMembers(BaseRepositoriesUseCaseB instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
