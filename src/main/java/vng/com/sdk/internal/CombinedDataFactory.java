/*
 * Creates a new SecureAcnChecker on every get(), reading one GameConfig store and one UserConfig
 * store from their providers at call time. create wraps providers in a factory, and newInstance
 * builds from ready values for callers that already hold them.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Builds SecureAcnChecker from the GameConfig store and the UserConfig store, passed through the
 * constructor.
 */
public final class CombinedDataFactory implements Factory<SecureAcnChecker> {
  /**
   * Both stores are kept as providers rather than values, so the lookup waits until get() runs.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  public CombinedDataFactory(
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public SecureAcnChecker get() {
    // gameConfig is fetched before userConfig, which matches the constructor's parameter order.
    return newInstance(gameConfigProvider.get(), userConfigProvider.get());
  }

  public static CombinedDataFactory create(
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new CombinedDataFactory(gameConfigProvider, userConfigProvider);
  }

  public static SecureAcnChecker newInstance(SecureDataStoreSerializer<GameConfig> gameConfig,
      SecureDataStoreSerializer<UserConfig> userConfig) {
    return new SecureAcnChecker(gameConfig, userConfig);
  }
}
