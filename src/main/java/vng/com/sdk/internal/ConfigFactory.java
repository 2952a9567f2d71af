/*
 * Builds a LegacyUserInfoMigration in two phases. get() first constructs it from a preference
 * store, a context and a boolean. It then hands the object five SecureDataStoreSerializer
 * instances, one for each of five config types, through MigrationBaseInjector setters. Every
 * provider is read again on each get(). The object is returned only after all five setters have
 * run, so a caller of get() never receives it half-filled.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class ConfigFactory implements Factory<LegacyUserInfoMigration> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Context> contextProvider;

  /**
   * The value is unboxed when passed to newInstance, which takes a primitive boolean, so a null
   * from this provider would throw NullPointerException inside get().
   */
  private final Provider<Boolean> booleanProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

  /**
   * Supplies the GameConfig serializer, which get() passes to MigrationBaseInjector.setModels.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider;

  private final Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider;

  private final Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigHelperProvider;

  private final Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigHelperProvider;

  public ConfigFactory(Provider<PreferenceStore> preferenceStoreProvider, Provider<Context> contextProvider,
      Provider<Boolean> booleanProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigHelperProvider,
      Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigHelperProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.booleanProvider = booleanProvider;
    this.userConfigHelperProvider = userConfigHelperProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.zaloConfigHelperProvider = zaloConfigHelperProvider;
    this.trackingConfigHelperProvider = trackingConfigHelperProvider;
    this.paymentConfigHelperProvider = paymentConfigHelperProvider;
  }

  @Override
  public LegacyUserInfoMigration get() {
    // Constructor arguments come first; the serializers can only be set once the instance exists.
    LegacyUserInfoMigration instance = newInstance(preferenceStoreProvider.get(), contextProvider.get(), booleanProvider.get());
    // Setters follow field order, and each one receives only its own provider's value; for
    // example, the TrackingConfig serializer goes only to setTrackingConfigHelper.
    MigrationBaseInjector.setUserConfigHelper(instance, userConfigHelperProvider.get());
    MigrationBaseInjector.setModels(instance, accountHelperProvider.get());
    MigrationBaseInjector.setZaloConfigHelper(instance, zaloConfigHelperProvider.get());
    MigrationBaseInjector.setTrackingConfigHelper(instance, trackingConfigHelperProvider.get());
    MigrationBaseInjector.setPaymentConfigHelper(instance, paymentConfigHelperProvider.get());
    return instance;
  }

  public static ConfigFactory create(Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Context> contextProvider, Provider<Boolean> booleanProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigHelperProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigHelperProvider,
      Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigHelperProvider) {
    return new ConfigFactory(preferenceStoreProvider, contextProvider, booleanProvider, userConfigHelperProvider, accountHelperProvider, zaloConfigHelperProvider, trackingConfigHelperProvider, paymentConfigHelperProvider);
  }

  /**
   * Builds the migration with no serializers set; a caller using this directly must make the five
   * MigrationBaseInjector calls itself to match what get() returns.
   */
  public static LegacyUserInfoMigration newInstance(PreferenceStore preferenceStore, Context context,
      boolean bool) {
    return new LegacyUserInfoMigration(preferenceStore, context, bool);
  }
}
