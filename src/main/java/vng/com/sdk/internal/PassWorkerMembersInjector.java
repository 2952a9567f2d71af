/*
 * Sets the gameConfig field of an existing PassWorker to the GameConfig SecureDataStoreSerializer,
 * taken from its Provider on each injectMembers call. The static injectGameConfigStore does the
 * assignment on its own for callers that already hold the store.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.PassWorker;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class PassWorkerMembersInjector implements MembersInjector<PassWorker> {
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  public PassWorkerMembersInjector(
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<PassWorker> create(
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new PassWorkerMembersInjector(gameConfigProvider);
  }

  @Override
  public void injectMembers(PassWorker instance) {
    injectGameConfigStore(instance, gameConfigProvider.get());
  }

  /**
   * Only assigns the field; it does not check the store for null.
   */
  public static void injectGameConfigStore(PassWorker instance,
      SecureDataStoreSerializer<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
