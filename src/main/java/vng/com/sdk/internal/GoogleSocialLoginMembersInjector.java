/*
 * Injects a GoogleSocialLogin that already exists, using the same three SocialMembersInjector2
 * setters, in the same order, as GoogleSocialLoginFactory.get(). This create takes a
 * UserDataSource provider directly and does no adapting.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.GoogleSocialLogin;

public final class GoogleSocialLoginMembersInjector implements MembersInjector<GoogleSocialLogin> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public GoogleSocialLoginMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(GoogleSocialLogin instance) {
    // All three providers are queried on every call. Re-injecting one instance can replace its
    // dependencies wherever a provider is unscoped.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
  }

  public static MembersInjector<GoogleSocialLogin> create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new GoogleSocialLoginMembersInjector(loginSessionProvider, userDataSourceProvider, helperProvider);
  }
}
