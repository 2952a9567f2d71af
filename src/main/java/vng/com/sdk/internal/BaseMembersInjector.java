/*
 * Completes an object that already exists by passing three provider values into
 * SocialMembersInjector2 setters: a login session, a user data source and a user-config
 * serializer. The object is never created here. The same setter sequence also runs inside a
 * factory that constructs its own object first.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class BaseMembersInjector implements MembersInjector<InstagramSocial> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> sessionProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

  public BaseMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> sessionProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.sessionProvider = sessionProvider;
    this.userConfigHelperProvider = userConfigHelperProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the three providers in the same
   * order.
   */
  public static MembersInjector<InstagramSocial> create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> sessionProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
    return new BaseMembersInjector(loginSessionProvider, sessionProvider, userConfigHelperProvider);
  }

  /**
   * No Instagram-specific fields are set; compare ZaloSocialLoginMembersInjector, which adds the Zalo
   * config.
   */
  @Override
  public void injectMembers(InstagramSocial instance) {
    // Order of these setters matches SocialHandlerFactory and ZaloSocialLoginMembersInjector.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, sessionProvider.get());
    // Each setter gets a value fetched from its provider at this moment, not when the injector was
    // built.
    SocialMembersInjector2.setHelper(instance, userConfigHelperProvider.get());
  }
}
