/*
 * Builds an InstagramSocial with its no-argument constructor, then fills three members through
 * SocialMembersInjector2's shared setters: login session, user data source and a UserConfig
 * serializer. create accepts wider provider types than the constructor. A login-session subtype
 * provider is adapted by method reference, and an ActivityProvider provider is converted through
 * LoggingModule.platformOf.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class InstagramSocialFactory implements Factory<InstagramSocial> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public InstagramSocialFactory(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public InstagramSocial get() {
    // Construction and injection happen in one call, so this factory never hands out an instance
    // whose members are unset.
    InstagramSocial instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  public static InstagramSocialFactory create(Provider<? extends LoginSession> loginSessionProvider,
      Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new InstagramSocialFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), helperProvider);
  }

  /**
   * Returns a bare instance; a caller using it directly has to set the three members itself.
   */
  public static InstagramSocial newInstance() {
    return new InstagramSocial();
  }
}
