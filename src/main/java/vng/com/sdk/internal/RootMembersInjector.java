/*
 * Sets the LoginSession of an existing BootUseCase, taking it from its Provider on each injection
 * and assigning it through QueryUseCaseMembersInjector's shared setLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootMembersInjector implements MembersInjector<BootUseCase> {
  private final Provider<LoginSession> dataProvider;

  public RootMembersInjector(Provider<LoginSession> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<BootUseCase> create(Provider<LoginSession> dataProvider) {
    return new RootMembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(BootUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, dataProvider.get());
  }
}
