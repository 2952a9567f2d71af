/*
 * Creates a SocialLoginC with its no-argument constructor, then fills three members through
 * SocialMembersInjector2: the login session, the user data source and the UserConfig secure store.
 * Construction and member injection both happen in get, so callers receive a fully injected
 * object.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.SocialLoginC;

public final class SocialFactory implements Factory<SocialLoginC> {
  private final Provider<LoginSession> sourceProvider;

  private final Provider<UserDataSource> managerProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public SocialFactory(Provider<LoginSession> sourceProvider,
      Provider<UserDataSource> managerProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Returns an uninjected object; its members stay unset until the setters run.
   */
  public static SocialLoginC newInstance() {
    return new SocialLoginC();
  }

  @Override
  public SocialLoginC get() {
    SocialLoginC instance = newInstance();
    // The setters run in a fixed order: session, data source, store. Each provider is called once
    // per get.
    SocialMembersInjector2.setLoginSession(instance, sourceProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, managerProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
    return instance;
  }

  public static SocialFactory create(Provider<LoginSession> sourceProvider,
      Provider<UserDataSource> managerProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new SocialFactory(sourceProvider, managerProvider, helperProvider);
  }
}
