/*
 * Supplies LegacyUserInfoMigration to the Dagger graph from eight providers. Three feed the
 * constructor: the preference store, the Context and the encryption flag. The other five are
 * config stores for UserConfig, GameConfig, ZaloConfig, TrackingConfig and PaymentConfig. get()
 * resolves them all each time, in declaration order, and returns a fully populated instance.
 * create() and the constructor only store the providers.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Calls the LegacyUserInfoMigration @Inject constructor, then fills the five config stores it
 * moves the old user data into through MigrationBaseMembersInjector.
 */
public final class LegacyUserInfoMigrationFactory implements Factory<LegacyUserInfoMigration> {
  private final Provider<PreferenceStore> prefProvider;

  private final Provider<Context> contextProvider;

  /**
   * A Boolean binding of its own, read on every get() and passed to the constructor as a boxed
   * Boolean.
   */
  private final Provider<Boolean> needEncryptPrefProvider;

  /**
   * This and the four store providers below are used only after construction, through the
   * injector's setters, never as constructor arguments.
   */
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigStoreProvider;

  public LegacyUserInfoMigrationFactory(Provider<PreferenceStore> prefProvider, Provider<Context> contextProvider, Provider<Boolean> needEncryptPrefProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigStoreProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider, Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigStoreProvider) {
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
    this.needEncryptPrefProvider = needEncryptPrefProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
    this.zaloConfigStoreProvider = zaloConfigStoreProvider;
    this.trackingConfigStoreProvider = trackingConfigStoreProvider;
    this.paymentConfigStoreProvider = paymentConfigStoreProvider;
  }

  @Override
  public LegacyUserInfoMigration get() {
    // Every provider is asked on each get(), so two migrations share a store only if that store's
    // binding is scoped.
    LegacyUserInfoMigration instance = newInstance(prefProvider.get(), contextProvider.get(), needEncryptPrefProvider.get());
    // From here until the return, the instance is only partly built. It must not be handed out
    // before all five stores are set.
    MigrationBaseMembersInjector.injectUserConfigStore(instance, userConfigStoreProvider.get());
    MigrationBaseMembersInjector.injectGameConfigStore(instance, gameConfigStoreProvider.get());
    MigrationBaseMembersInjector.injectZaloConfigStore(instance, zaloConfigStoreProvider.get());
    MigrationBaseMembersInjector.injectTrackingConfigStore(instance, trackingConfigStoreProvider.get());
    MigrationBaseMembersInjector.injectPaymentConfigStore(instance, paymentConfigStoreProvider.get());
    return instance;
  }

  public static LegacyUserInfoMigrationFactory create(Provider<PreferenceStore> prefProvider, Provider<Context> contextProvider, Provider<Boolean> needEncryptPrefProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigStoreProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider, Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigStoreProvider) {
    return new LegacyUserInfoMigrationFactory(prefProvider, contextProvider, needEncryptPrefProvider, userConfigStoreProvider, gameConfigStoreProvider, zaloConfigStoreProvider, trackingConfigStoreProvider, paymentConfigStoreProvider);
  }

  /**
   * Builds the object without its stores, so a caller using this directly must set all five
   * through MigrationBaseMembersInjector itself.
   */
  public static LegacyUserInfoMigration newInstance(PreferenceStore pref, Context context, Boolean needEncryptPref) {
    return new LegacyUserInfoMigration(pref, context, needEncryptPref);
  }
}
