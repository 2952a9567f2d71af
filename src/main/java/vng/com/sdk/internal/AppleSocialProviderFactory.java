/*
 * Builds AppleSocialProvider for the graph. get() first makes a bare instance through newInstance.
 * It then sets three things through SocialMembersInjector2, in this order: the login session, the
 * user data source and the UserConfig store. Each provider is queried once per get() call. create
 * adapts looser provider types into the exact ones the constructor keeps.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.AppleSocialProvider;

public final class AppleSocialProviderFactory implements Factory<AppleSocialProvider> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public AppleSocialProviderFactory(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public AppleSocialProvider get() {
    // Construction takes no arguments, so the instance holds none of its dependencies until the
    // three setters below have run.
    AppleSocialProvider instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * The method reference narrows Provider<? extends LoginSession> to Provider<LoginSession>. The
   * lambda defers LoggingModule.platformOf until get(), so the ActivityProvider is fetched and
   * converted on every call, not once at creation.
   */
  public static AppleSocialProviderFactory create(Provider<? extends LoginSession> loginSessionProvider,
      Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new AppleSocialProviderFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), helperProvider);
  }

  public static AppleSocialProvider newInstance() {
    return new AppleSocialProvider();
  }
}
