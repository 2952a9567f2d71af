/*
 * Builds PhoneSocialLogin. newInstance creates the object with no dependencies, then get() sets
 * the login session, user data source and UserConfig store through SocialMembersInjector2. Each
 * provider is read once per call. create converts wildcard and ActivityProvider providers into the
 * exact types stored.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class PhoneSocialLoginFactory implements Factory<PhoneSocialLogin> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public PhoneSocialLoginFactory(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PhoneSocialLogin get() {
    // The instance is bare until the three setters below have run.
    PhoneSocialLogin instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * The method reference only narrows the LoginSession type. The lambda defers
   * LoggingModule.platformOf until each get(), so every new instance gets a freshly converted
   * ActivityProvider.
   */
  public static PhoneSocialLoginFactory create(Provider<? extends LoginSession> loginSessionProvider,
      Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new PhoneSocialLoginFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), helperProvider);
  }

  public static PhoneSocialLogin newInstance() {
    return new PhoneSocialLogin();
  }
}
