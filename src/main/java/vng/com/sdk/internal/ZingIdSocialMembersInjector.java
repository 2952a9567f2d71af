/*
 * Injects an existing ZingIdSocial with its login session, user data source and UserConfig store,
 * through the same SocialMembersInjector2 setters the other social-login classes use. Each
 * injectMembers call reads all three providers in that order. No adapting takes place, so the
 * caller must pass a UserDataSource provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.ZingIdSocial;

public final class ZingIdSocialMembersInjector implements MembersInjector<ZingIdSocial> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public ZingIdSocialMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(ZingIdSocial instance) {
    // Setting the session first matches the order used by every social factory and injector here.
    // A provider that throws stops the later setters from running.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    // The helper is the UserConfig store, the same type every social injector here receives.
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
  }

  /**
   * Unlike the social factories' create methods, this one takes exact provider types. Callers
   * holding only an ActivityProvider provider must convert it themselves first.
   */
  public static MembersInjector<ZingIdSocial> create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new ZingIdSocialMembersInjector(loginSessionProvider, userDataSourceProvider, helperProvider);
  }
}
