/*
 * Creates the social object with its no-argument constructor, then fills it through three
 * SocialMembersInjector2 setters. As a result, get() returns it with its login session, user data
 * source and user-config serializer already set. BaseMembersInjector runs the identical setter
 * sequence on an existing object of another type.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.ZingIdSocial;

public final class SocialHandlerFactory implements Factory<ZingIdSocial> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> sessionProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

  public SocialHandlerFactory(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> sessionProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.sessionProvider = sessionProvider;
    this.userConfigHelperProvider = userConfigHelperProvider;
  }

  /**
   * Returns a bare object with none of the three values set; only get() adds them.
   */
  public static ZingIdSocial newInstance() {
    return new ZingIdSocial();
  }

  @Override
  public ZingIdSocial get() {
    ZingIdSocial instance = newInstance();
    // The setters run only after construction, each reading its provider at this moment.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, sessionProvider.get());
    SocialMembersInjector2.setHelper(instance, userConfigHelperProvider.get());
    return instance;
  }

  public static SocialHandlerFactory create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> sessionProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
    return new SocialHandlerFactory(loginSessionProvider, sessionProvider, userConfigHelperProvider);
  }
}
