/*
 * Fills a ZaloSocialLogin for Dagger from four providers. Every injectMembers call draws one fresh
 * value from each provider and writes all four into the same instance. The session, the data
 * source and the user config store go through SocialMembersInjector2's static setters, and the
 * Zalo config store goes through injectZaloConfigHelper. Nothing is kept between calls, so
 * injecting two logins asks each provider twice.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.ZaloSocialLogin;

/**
 * Injects a ZaloSocialLogin: the three fields shared with other social logins via
 * SocialMembersInjector2, then its own Zalo config serializer.
 */
public final class ZaloSocialLoginMembersInjector implements MembersInjector<ZaloSocialLogin> {
  private final Provider<LoginSession> loginSessionProvider;

  /**
   * Despite its name, this supplies the UserDataSource that setUserDataSource receives, not the
   * LoginSession.
   */
  private final Provider<UserDataSource> sessionProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

  /**
   * Only this provider is specific to Zalo. Its value lands in the zaloConfig field, separate from
   * the shared user config store.
   */
  private final Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider;

  public ZaloSocialLoginMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> sessionProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.sessionProvider = sessionProvider;
    this.userConfigHelperProvider = userConfigHelperProvider;
    this.zaloConfigHelperProvider = zaloConfigHelperProvider;
  }

  /**
   * All four providers are passed to the constructor by position, so their order here must match
   * the constructor's order.
   */
  public static MembersInjector<ZaloSocialLogin> create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> sessionProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider) {
    return new ZaloSocialLoginMembersInjector(loginSessionProvider, sessionProvider, userConfigHelperProvider, zaloConfigHelperProvider);
  }

  @Override
  public void injectMembers(ZaloSocialLogin instance) {
    // The shared setters run first, in session, data source, helper order; the Zalo-specific field
    // is set last.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, sessionProvider.get());
    SocialMembersInjector2.setHelper(instance, userConfigHelperProvider.get());
    injectZaloConfigHelper(instance, zaloConfigHelperProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and in this package's reach.
   */
  public static void injectZaloConfigHelper(ZaloSocialLogin instance,
      SecureDataStoreSerializer<ZaloConfig> zaloConfigHelper) {
    instance.zaloConfig = zaloConfigHelper;
  }
}
