/*
 * Injects a LegacyUserInfoMigration with five secure data stores, one each for UserConfig,
 * GameConfig, ZaloConfig, TrackingConfig and PaymentConfig, through MigrationBaseInjector setters.
 * injectMembers queries all five providers on every call, in the order of the setter calls. create
 * does nothing but wire them into a new injector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class ScreenMembersInjector implements MembersInjector<LegacyUserInfoMigration> {
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  /**
   * This GameConfig store goes to setModels, not to a setter named after GameConfig.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider;

  private final Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

  private final Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

  private final Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider;

  /**
   * The five parameters differ only in their type argument, which erasure removes at run time.
   * Only the compile-time generic checks keep each store going to the right field.
   */
  public ScreenMembersInjector(
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    this.userConfigProvider = userConfigProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.zaloConfigProvider = zaloConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.paymentConfigProvider = paymentConfigProvider;
  }

  @Override
  public void injectMembers(LegacyUserInfoMigration instance) {
    // The setters run user, game, Zalo, tracking, payment. If a provider throws partway through,
    // the earlier stores are already set on the instance and the later ones are not.
    MigrationBaseInjector.setUserConfig(instance, userConfigProvider.get());
    MigrationBaseInjector.setModels(instance, accountHelperProvider.get());
    MigrationBaseInjector.setZaloConfig(instance, zaloConfigProvider.get());
    MigrationBaseInjector.setTrackingConfig(instance, trackingConfigProvider.get());
    MigrationBaseInjector.setPaymentConfig(instance, paymentConfigProvider.get());
  }

  public static MembersInjector<LegacyUserInfoMigration> create(
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider,
      Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    return new ScreenMembersInjector(userConfigProvider, accountHelperProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider);
  }
}
