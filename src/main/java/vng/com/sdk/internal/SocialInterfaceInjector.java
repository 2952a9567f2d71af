/*
 * Field-injects an existing GoogleSocial with a login session, a user data source and a UserConfig
 * serializer. It uses the same SocialMembersInjector2 setters, in the same order, that the
 * Instagram and Zalo factories apply to their new instances.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.interfaces.GoogleSocial;

public final class SocialInterfaceInjector implements MembersInjector<GoogleSocial> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public SocialInterfaceInjector(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<GoogleSocial> create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new SocialInterfaceInjector(loginSessionProvider, userDataSourceProvider, helperProvider);
  }

  /**
   * Unlike those factories, this does not construct the object; the caller owns the instance and
   * must call this before its members are read.
   */
  @Override
  public void injectMembers(GoogleSocial instance) {
    // Each provider is read once per call, in the order session, data source, serializer.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
  }
}
