/*
 * get() reads one store from each provider, the game config store first and then the user config
 * store, and passes them to newInstance. newInstance is the only place here that calls the
 * StoreManager constructor. The two providers have different type arguments, so the stores cannot
 * be swapped without a compile error. The factory itself holds nothing but the two providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Builds StoreManager (an @Inject constructor) from the game config store and the user config
 * store, in the constructor's order. The graph scopes it (DoubleCheck), so there is one.
 */
public final class StoreManagerFactory implements Factory<StoreManager> {
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  public StoreManagerFactory(Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    this.gameConfigStoreProvider = gameConfigStoreProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
  }

  @Override
  public StoreManager get() {
    // newInstance also lets code that already holds both stores build a manager without providers.
    return newInstance(gameConfigStoreProvider.get(), userConfigStoreProvider.get());
  }

  public static StoreManagerFactory create(Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    return new StoreManagerFactory(gameConfigStoreProvider, userConfigStoreProvider);
  }

  public static StoreManager newInstance(SecureDataStoreSerializer<GameConfig> gameConfigStore, SecureDataStoreSerializer<UserConfig> userConfigStore) {
    return new StoreManager(gameConfigStore, userConfigStore);
  }
}
