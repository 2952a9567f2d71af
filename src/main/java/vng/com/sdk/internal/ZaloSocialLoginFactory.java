/*
 * Builds a ZaloSocialLogin with its no-argument constructor and sets the three members it shares
 * with the Instagram and Google social types through SocialMembersInjector2. It then sets a
 * ZaloConfig serializer through ZaloSocialLoginMembersInjector. create accepts wider provider
 * types than the constructor and adapts them: a method reference for the login session and a
 * platformOf conversion for the user data source.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.ZaloSocialLogin;

public final class ZaloSocialLoginFactory implements Factory<ZaloSocialLogin> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  /**
   * Kept separate from helperProvider: that serializer handles UserConfig and this one handles
   * ZaloConfig.
   */
  private final Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider;

  public ZaloSocialLoginFactory(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
    this.zaloConfigHelperProvider = zaloConfigHelperProvider;
  }

  @Override
  public ZaloSocialLogin get() {
    ZaloSocialLogin instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    // The Zalo-specific member is set last, after the shared ones; each provider is read once per
    // get.
    ZaloSocialLoginMembersInjector.injectZaloConfigHelper(instance, zaloConfigHelperProvider.get());
    return instance;
  }

  /**
   * loginSessionProvider::get adapts a provider of a LoginSession subtype to
   * Provider<LoginSession>. The data-source lambda reruns platformOf on every get rather than once
   * here.
   */
  public static ZaloSocialLoginFactory create(Provider<? extends LoginSession> loginSessionProvider,
      Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new ZaloSocialLoginFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), helperProvider, zaloConfigHelperProvider);
  }

  public static ZaloSocialLogin newInstance() {
    return new ZaloSocialLogin();
  }
}
