/*
 * Builds a ZingIdSocial for Dagger in a single get() call. It creates the object through
 * newInstance, then fills it with SocialMembersInjector2's static setters. Each get() returns a
 * new instance with every field already set, drawing one value from each of the three providers.
 * The user data source is not taken from a provider directly; it is derived from the activity
 * provider through LoggingModule.platformOf.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.ZingIdSocial;

/**
 * Builds a ZingIdSocial with its no-argument constructor, then fills the three fields every social login
 * has through SocialMembersInjector2: the login session, the user platform (which the graph hands
 * out as its activity provider, LoggingModule) and the user config store.
 */
public final class ZingIdSocialFactory implements Factory<ZingIdSocial> {
  private final Provider<? extends LoginSession> dispatcherProviderProvider;

  private final Provider<? extends ActivityProvider> activityProviderProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  public ZingIdSocialFactory(Provider<? extends LoginSession> dispatcherProviderProvider,
      Provider<? extends ActivityProvider> activityProviderProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.activityProviderProvider = activityProviderProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
  }

  @Override
  public ZingIdSocial get() {
    ZingIdSocial instance = newInstance();
    SocialMembersInjector2.setLoginSession(instance, dispatcherProviderProvider.get());
    // The activity provider is converted first, so the user data source field receives whatever
    // platformOf returns for it, not the provider itself.
    SocialMembersInjector2.setUserDataSource(instance, LoggingModule.platformOf(activityProviderProvider.get()));
    SocialMembersInjector2.setHelper(instance, userConfigStoreProvider.get());
    return instance;
  }

  public static ZingIdSocialFactory create(Provider<? extends LoginSession> dispatcherProviderProvider,
      Provider<? extends ActivityProvider> activityProviderProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    return new ZingIdSocialFactory(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider);
  }

  /**
   * A static method that builds the object without any providers. The ZingIdSocial it returns has
   * none of its fields set yet.
   */
  public static ZingIdSocial newInstance() {
    return new ZingIdSocial();
  }
}
