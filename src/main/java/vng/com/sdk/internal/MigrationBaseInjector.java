/*
 * Fills the five serializer fields of a MigrationBase for Dagger. injectMembers calls each
 * provider once and assigns the result through its matching static setter, in the order user,
 * game, ZaloConfig, tracking and payment config. The static setters let a single field be assigned
 * on an instance that already exists. Every field is a SecureDataStoreSerializer for one config
 * type.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.migration.base.MigrationBase;

public final class MigrationBaseInjector implements MembersInjector<MigrationBase> {
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  /**
   * Holds the GameConfig serializer; its setter writes the field named models.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> modelsProvider;

  private final Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

  private final Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

  private final Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider;

  public MigrationBaseInjector(Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> modelsProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    this.userConfigProvider = userConfigProvider;
    this.modelsProvider = modelsProvider;
    this.zaloConfigProvider = zaloConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.paymentConfigProvider = paymentConfigProvider;
  }

  /**
   * Only stores the five providers; no provider is called until injectMembers runs.
   */
  public static MembersInjector<MigrationBase> create(
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> modelsProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    return new MigrationBaseInjector(userConfigProvider, modelsProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider);
  }

  /**
   * Each setter below writes one field and nothing else, so a null serializer is stored as given.
   */
  public static void setModels(MigrationBase instance,
      SecureDataStoreSerializer<GameConfig> models) {
    instance.models = models;
  }

  public static void setTrackingConfig(MigrationBase instance,
      SecureDataStoreSerializer<TrackingConfig> trackingConfig) {
    instance.trackingConfig = trackingConfig;
  }

  public static void setUserConfig(MigrationBase instance,
      SecureDataStoreSerializer<UserConfig> userConfig) {
    instance.userConfig = userConfig;
  }

  public static void setZaloConfig(MigrationBase instance,
      SecureDataStoreSerializer<ZaloConfig> zaloConfig) {
    instance.zaloConfig = zaloConfig;
  }

  @Override
  public void injectMembers(MigrationBase instance) {
    // Providers are read in this fixed order; if one throws, the fields set before it stay
    // assigned and the later ones keep their earlier values.
    setUserConfig(instance, userConfigProvider.get());
    setModels(instance, modelsProvider.get());
    setZaloConfig(instance, zaloConfigProvider.get());
    setTrackingConfig(instance, trackingConfigProvider.get());
    setPaymentConfig(instance, paymentConfigProvider.get());
  }

  /**
   * Declared after injectMembers but called last from it, like the other setters.
   */
  public static void setPaymentConfig(MigrationBase instance,
      SecureDataStoreSerializer<PaymentConfig> paymentConfig) {
    instance.paymentConfig = paymentConfig;
  }
}
