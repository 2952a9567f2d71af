/*
 * Dagger members injector that fills three fields of an existing UnsupportedSocialProvider: its
 * login session, its user data source and its UserConfig serializer. Each value is pulled from its
 * provider at injection time and written through SocialMembersInjector2's static setters.
 * ViewModelFactory uses the same setters after it constructs an UnsupportedSocialProvider, so both
 * paths wire the object the same way.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class UnsupportedSocialProviderMembersInjector implements MembersInjector<UnsupportedSocialProvider> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  /**
   * Serializer for UserConfig data, given to the instance as its helper.
   */
  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public UnsupportedSocialProviderMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<UnsupportedSocialProvider> create(
      Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new UnsupportedSocialProviderMembersInjector(loginSessionProvider, userDataSourceProvider, helperProvider);
  }

  @Override
  public void injectMembers(UnsupportedSocialProvider instance) {
    // The providers are called in this order, session first, and all three fields are set before
    // the method returns; no value is checked for null here.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
  }
}
