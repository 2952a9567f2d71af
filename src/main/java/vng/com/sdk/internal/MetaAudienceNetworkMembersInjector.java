/*
 * Sets the login session on an existing MetaAudienceNetworkUseCaseImpl via
 * QueryUseCaseMembersInjector.setLoginSession, drawing a LoginSession from the provider each time
 * injectMembers runs. MetaAudienceNetworkUseCaseFactory performs the same step itself right after
 * construction.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;

public final class MetaAudienceNetworkMembersInjector implements MembersInjector<MetaAudienceNetworkUseCaseImpl> {
  private final Provider<LoginSession> loginSessionProvider;

  public MetaAudienceNetworkMembersInjector(Provider<LoginSession> loginSessionProvider) {
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<MetaAudienceNetworkUseCaseImpl> create(
      Provider<LoginSession> loginSessionProvider) {
    return new MetaAudienceNetworkMembersInjector(loginSessionProvider);
  }

  @Override
  public void injectMembers(MetaAudienceNetworkUseCaseImpl instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }

}
