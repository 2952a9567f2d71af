/*
 * Produces GoogleSocialLogin. newInstance creates an unconfigured object, then get() sets its
 * login session, user data source and UserConfig store through SocialMembersInjector2, in that
 * order. Each provider is read once per get(). create adapts the given providers to the exact
 * types the fields need.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.GoogleSocialLogin;

public final class GoogleSocialLoginFactory implements Factory<GoogleSocialLogin> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public GoogleSocialLoginFactory(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public GoogleSocialLogin get() {
    // A freshly constructed object holds none of the three dependencies until the setters below
    // run.
    GoogleSocialLogin instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * The method reference narrows the wildcard LoginSession provider. The lambda converts the
   * ActivityProvider through LoggingModule.platformOf lazily, on every get(), not when create
   * runs.
   */
  public static GoogleSocialLoginFactory create(Provider<? extends LoginSession> loginSessionProvider,
      Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new GoogleSocialLoginFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), helperProvider);
  }

  public static GoogleSocialLogin newInstance() {
    return new GoogleSocialLogin();
  }
}
