/*
 * Builds ServerConfigManager for Dagger. get() takes one value from each of the three providers
 * and passes them to newInstance, which is the only place here that calls the constructor.
 * newInstance also serves callers that already hold the fetch use case, the save use case and the
 * game info. create is a static form of the constructor and keeps no state beyond the three
 * providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import javax.inject.Provider;
import vng.com.sdk.internal.core.ServerConfigManager;
import vng.com.sdk.internal.core.data.models.GameInfo;

/**
 * Builds ServerConfigManager (an @Inject constructor) from the fetch and save server config use
 * cases and the game info, in the constructor's order. Unscoped: each get() builds a new one.
 */
public final class ServerConfigManagerFactory implements Factory<ServerConfigManager> {
  private final Provider<ConfigTimeUseCase> fetchServerConfigUseCaseProvider;
  private final Provider<RepositoryUseCase> saveServerConfigUseCaseProvider;
  private final Provider<GameInfo> gameInfoProvider;

  public ServerConfigManagerFactory(Provider<ConfigTimeUseCase> fetchServerConfigUseCaseProvider, Provider<RepositoryUseCase> saveServerConfigUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
    this.fetchServerConfigUseCaseProvider = fetchServerConfigUseCaseProvider;
    this.saveServerConfigUseCaseProvider = saveServerConfigUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public ServerConfigManager get() {
    // The providers are called left to right: fetch, then save, then game info. Whether each
    // returns a new or a shared object depends on that provider's own binding.
    return newInstance(fetchServerConfigUseCaseProvider.get(), saveServerConfigUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static ServerConfigManagerFactory create(Provider<ConfigTimeUseCase> fetchServerConfigUseCaseProvider, Provider<RepositoryUseCase> saveServerConfigUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
    return new ServerConfigManagerFactory(fetchServerConfigUseCaseProvider, saveServerConfigUseCaseProvider, gameInfoProvider);
  }

  public static ServerConfigManager newInstance(ConfigTimeUseCase fetchServerConfigUseCase, RepositoryUseCase saveServerConfigUseCase, GameInfo gameInfo) {
    return new ServerConfigManager(fetchServerConfigUseCase, saveServerConfigUseCase, gameInfo);
  }
}
