/*
 * Produces FacebookSocialLogin instances for the object graph: newInstance builds the object, then
 * get() sets the login session, user data source and helper through SocialMembersInjector2. The
 * three providers are read on every get(), so each instance gets whatever values they hand out at
 * that moment. create adapts looser provider types to the ones the constructor needs.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.FacebookSocialLogin;

/**
 * Creates FacebookSocialLogin with its no-argument constructor, then sets the shared social fields
 * on it, as the other social factories do (the social map's FACEBOOK entry).
 */
public final class FacebookSocialLoginFactory implements Factory<FacebookSocialLogin> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public FacebookSocialLoginFactory(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public FacebookSocialLogin get() {
    // The fields are set only after construction, so FacebookSocialLogin's constructor cannot read
    // any of them.
    FacebookSocialLogin instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  /**
   * Both adapters are lambdas, so the wrapped providers are not read and LoggingModule.platformOf
   * is not called until this factory's own get() runs, once per get().
   */
  public static FacebookSocialLoginFactory create(Provider<? extends LoginSession> loginSessionProvider,
      Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new FacebookSocialLoginFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), helperProvider);
  }

  /**
   * Static, so the graph can build the bare object without a factory; anything it returns still
   * lacks the three injected fields.
   */
  public static FacebookSocialLogin newInstance() {
    return new FacebookSocialLogin();
  }
}
