/*
 * get() reads one store from the provider and passes it to newInstance, which calls the
 * SupportItemsViewModel constructor. Nothing is cached, so each get() builds a new view model
 * around whatever store the binding returns. newInstance serves callers that already hold the
 * store, and create is the static form of the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Calls the SupportItemsViewModel @Inject constructor with the game config store it reads the
 * support items from.
 */
public final class SupportItemsViewModelFactory implements Factory<SupportItemsViewModel> {
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  public SupportItemsViewModelFactory(Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public SupportItemsViewModel get() {
    return newInstance(gameConfigProvider.get());
  }

  public static SupportItemsViewModelFactory create(Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new SupportItemsViewModelFactory(gameConfigProvider);
  }

  public static SupportItemsViewModel newInstance(SecureDataStoreSerializer<GameConfig> gameConfig) {
    return new SupportItemsViewModel(gameConfig);
  }
}
