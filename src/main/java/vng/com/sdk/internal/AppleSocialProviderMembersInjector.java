/*
 * Injects an already constructed AppleSocialProvider. It uses the same SocialMembersInjector2
 * setters, in the same order, as AppleSocialProviderFactory.get(). Unlike that factory's create,
 * this create takes exact provider types and does no adapting, so the caller must already hold a
 * UserDataSource provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.AppleSocialProvider;

public final class AppleSocialProviderMembersInjector implements MembersInjector<AppleSocialProvider> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public AppleSocialProviderMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(AppleSocialProvider instance) {
    // Every injectMembers call queries all three providers again. Injecting the same instance
    // twice can therefore swap in new objects wherever a provider is unscoped.
    SocialMembersInjector2.setLoginSession(instance, loginSessionProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, userDataSourceProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
  }

  public static MembersInjector<AppleSocialProvider> create(Provider<LoginSession> loginSessionProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new AppleSocialProviderMembersInjector(loginSessionProvider, userDataSourceProvider, helperProvider);
  }
}
