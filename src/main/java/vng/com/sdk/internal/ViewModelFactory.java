/*
 * Dagger factory that builds an UnsupportedSocialProvider with its no-argument constructor. It
 * then sets the login session, user data source and UserConfig serializer through
 * SocialMembersInjector2's static setters. This is the same field injection
 * UnsupportedSocialProviderMembersInjector performs, but here on an object the factory creates
 * itself, so every get returns a new, fully populated instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class ViewModelFactory implements Factory<UnsupportedSocialProvider> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public ViewModelFactory(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public UnsupportedSocialProvider get() {
    // Construction takes no arguments, so the fields set below are not available to the
    // constructor.
    UnsupportedSocialProvider instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  public static ViewModelFactory create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new ViewModelFactory(loginSessionProvider, userDataSourceProvider, helperProvider);
  }

  public static UnsupportedSocialProvider newInstance() {
    return new UnsupportedSocialProvider();
  }
}
