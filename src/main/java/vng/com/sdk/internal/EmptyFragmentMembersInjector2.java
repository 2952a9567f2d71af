/*
 * Fills the config and helper fields of an existing EmptyFragment: the GameConfig store goes into
 * config and the UserConfig store into helper. injectMembers pulls both from their Providers and
 * delegates to the static setters. EmptyFragmentFactory also calls those setters right after it
 * constructs a fragment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment;

public final class EmptyFragmentMembersInjector2 implements MembersInjector<EmptyFragment> {
  private final Provider<SecureDataStoreSerializer<GameConfig>> configProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public EmptyFragmentMembersInjector2(
      Provider<SecureDataStoreSerializer<GameConfig>> configProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<EmptyFragment> create(
      Provider<SecureDataStoreSerializer<GameConfig>> configProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new EmptyFragmentMembersInjector2(configProvider, helperProvider);
  }

  public static void setHelper(EmptyFragment instance, SecureDataStoreSerializer<UserConfig> helper) {
    instance.helper = helper;
  }

  @Override
  public void injectMembers(EmptyFragment instance) {
    // Config is set before helper. Each setter only assigns a field, so the order does not change
    // the result, but a Provider that throws here leaves helper unset.
    setConfig(instance, configProvider.get());
    setHelper(instance, helperProvider.get());
  }

  public static void setConfig(EmptyFragment instance,
      SecureDataStoreSerializer<GameConfig> config) {
    instance.config = config;
  }
}
