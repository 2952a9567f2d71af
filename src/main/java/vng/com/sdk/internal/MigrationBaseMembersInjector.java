/*
 * Dagger members injector for MigrationBase that fills its five lateinit store properties: the
 * user, game, tracking and payment config stores plus one more SecureDataStoreSerializer.
 * Providers stay unresolved until injectMembers(). On every call it asks each provider for its
 * value and passes it to a static inject method that calls the Kotlin setter. Because the
 * properties are lateinit, a migration must be injected before it reads any store.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.migration.base.MigrationBase;

/**
 * Sets the five config stores a migration writes the old user data into; the fields are
 * declared on MigrationBase, so every migration shares this injector.
 */
public final class MigrationBaseMembersInjector implements MembersInjector<MigrationBase> {
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigStoreProvider;

  /**
   * Only stores the five providers; constructing the injector creates no store.
   */
  public MigrationBaseMembersInjector(Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigStoreProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider, Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigStoreProvider) {
    this.userConfigStoreProvider = userConfigStoreProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
    this.zaloConfigStoreProvider = zaloConfigStoreProvider;
    this.trackingConfigStoreProvider = trackingConfigStoreProvider;
    this.paymentConfigStoreProvider = paymentConfigStoreProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers see only injectMembers().
   */
  public static MembersInjector<MigrationBase> create(Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigStoreProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider, Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigStoreProvider) {
    return new MigrationBaseMembersInjector(userConfigStoreProvider, gameConfigStoreProvider, zaloConfigStoreProvider, trackingConfigStoreProvider, paymentConfigStoreProvider);
  }

  @Override
  public void injectMembers(MigrationBase instance) {
    // Sets the stores one at a time: user, game, ZaloConfig, tracking, then payment. If a provider
    // throws, the earlier stores are already set and the later ones stay uninitialized. Reading a
    // later store then throws UninitializedPropertyAccessException.
    injectUserConfigStore(instance, userConfigStoreProvider.get());
    injectGameConfigStore(instance, gameConfigStoreProvider.get());
    injectZaloConfigStore(instance, zaloConfigStoreProvider.get());
    injectTrackingConfigStore(instance, trackingConfigStoreProvider.get());
    injectPaymentConfigStore(instance, paymentConfigStoreProvider.get());
  }

  /**
   * Goes through the Kotlin setter (setUserConfig) of the lateinit property.
   */
  public static void injectUserConfigStore(MigrationBase instance, SecureDataStoreSerializer<UserConfig> userConfigStore) {
    // Public and static, so code holding a MigrationBase and a store can set this one property
    // alone.
    instance.setUserConfig(userConfigStore);
  }

  /**
   * Goes through the Kotlin setter (setModels) of the lateinit property.
   */
  public static void injectGameConfigStore(MigrationBase instance, SecureDataStoreSerializer<GameConfig> gameConfigStore) {
    // The game config store lands in the property named models, not one named after its type, so
    // look for it under that name.
    instance.setModels(gameConfigStore);
  }

  /**
   * Goes through the Kotlin setter (setZaloConfig) of the lateinit property.
   */
  public static void injectZaloConfigStore(MigrationBase instance, SecureDataStoreSerializer<ZaloConfig> zaloConfigStore) {
    instance.setZaloConfig(zaloConfigStore);
  }

  /**
   * Goes through the Kotlin setter (setTrackingConfig) of the lateinit property.
   */
  public static void injectTrackingConfigStore(MigrationBase instance, SecureDataStoreSerializer<TrackingConfig> trackingConfigStore) {
    // Each call replaces any store set earlier, so a second injection overwrites the first.
    instance.setTrackingConfig(trackingConfigStore);
  }

  /**
   * Goes through the Kotlin setter (setPaymentConfig) of the lateinit property.
   */
  public static void injectPaymentConfigStore(MigrationBase instance, SecureDataStoreSerializer<PaymentConfig> paymentConfigStore) {
    instance.setPaymentConfig(paymentConfigStore);
  }
}
