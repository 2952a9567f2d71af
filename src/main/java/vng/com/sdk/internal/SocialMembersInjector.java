/*
 * Works on an existing SocialLoginC: injectMembers fetches a LoginSession, a UserDataSource and a
 * UserConfig store from providers and sets them through the setters in SocialMembersInjector2.
 * These are the same steps SocialFactory.get runs after construction, here applied to objects
 * created elsewhere.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.SocialLoginC;

public final class SocialMembersInjector implements MembersInjector<SocialLoginC> {
  private final Provider<LoginSession> dependencyProvider;

  private final Provider<UserDataSource> managerProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public SocialMembersInjector(Provider<LoginSession> dependencyProvider,
      Provider<UserDataSource> managerProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.dependencyProvider = dependencyProvider;
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SocialLoginC> create(
      Provider<LoginSession> dependencyProvider, Provider<UserDataSource> managerProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new SocialMembersInjector(dependencyProvider, managerProvider, helperProvider);
  }

  @Override
  public void injectMembers(SocialLoginC instance) {
    // Each call queries all three providers afresh.
    SocialMembersInjector2.setLoginSession(instance, dependencyProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, managerProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
  }
}
