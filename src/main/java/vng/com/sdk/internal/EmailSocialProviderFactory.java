/*
 * Builds EmailSocialProvider in two phases. newInstance constructs it empty, then get() fills in
 * the login session, user data source and UserConfig store through SocialMembersInjector2. All
 * three providers are queried afresh for each instance. create wraps the incoming providers so
 * that wildcard and ActivityProvider types fit the constructor's exact fields.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.EmailSocialProvider;

public final class EmailSocialProviderFactory implements Factory<EmailSocialProvider> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public EmailSocialProviderFactory(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public EmailSocialProvider get() {
    // The instance starts with no dependencies; the setter calls below are what make it usable.
    EmailSocialProvider instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * loginSessionProvider::get only narrows the generic type. The lambda runs
   * LoggingModule.platformOf on a fresh ActivityProvider each time get() is called, so conversion
   * happens per instance rather than once here.
   */
  public static EmailSocialProviderFactory create(Provider<? extends LoginSession> loginSessionProvider,
      Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new EmailSocialProviderFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), helperProvider);
  }

  public static EmailSocialProvider newInstance() {
    return new EmailSocialProvider();
  }
}
