/*
 * Sets three fields of an existing GgidSocialHelper: a LoginSession, a UserDataSource and the
 * UserConfig SecureDataStoreSerializer. injectMembers draws each value from its own Provider and
 * passes it to the matching static setter on SocialMembersInjector2. The assignments themselves
 * live in SocialMembersInjector2; this class only gathers the values.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class HelperMembersInjector implements MembersInjector<GgidSocialHelper> {
  private final Provider<LoginSession> dataProvider;

  private final Provider<UserDataSource> modelProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public HelperMembersInjector(Provider<LoginSession> dataProvider,
      Provider<UserDataSource> modelProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.dataProvider = dataProvider;
    this.modelProvider = modelProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<GgidSocialHelper> create(Provider<LoginSession> dataProvider,
      Provider<UserDataSource> modelProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new HelperMembersInjector(dataProvider, modelProvider, helperProvider);
  }

  @Override
  public void injectMembers(GgidSocialHelper instance) {
    // Values are fetched and set one at a time in this order. If a Provider throws, the earlier
    // fields are already set and the later ones are not.
    SocialMembersInjector2.setLoginSession(instance, dataProvider.get());
    SocialMembersInjector2.setUserDataSource(instance, modelProvider.get());
    SocialMembersInjector2.setHelper(instance, helperProvider.get());
  }
}
