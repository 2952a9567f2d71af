/*
 * Dagger factory for RemoteTracker: every get() resolves GameInfo, the StringToListUseCase and the
 * TrackingConfig store, in that order, and passes them to the RemoteTracker constructor through
 * newInstance. Nothing is cached, so whether trackers share one store or one game info depends on
 * how those providers are scoped. newInstance is static so the component can build a tracker from
 * values it already holds.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.RemoteTracker;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Calls the RemoteTracker @Inject constructor: GameInfo, the use case that sends the log
 * lines, and the tracking config store.
 */
public final class RemoteTrackerFactory implements Factory<RemoteTracker> {
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Provider of the StringToListUseCase passed as RemoteTracker's second constructor argument.
   */
  private final Provider<StringToListUseCase> passLogUseCaseProvider;

  private final Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider;

  public RemoteTrackerFactory(Provider<GameInfo> gameInfoProvider, Provider<StringToListUseCase> passLogUseCaseProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.passLogUseCaseProvider = passLogUseCaseProvider;
    this.trackingConfigStoreProvider = trackingConfigStoreProvider;
  }

  @Override
  public RemoteTracker get() {
    return newInstance(gameInfoProvider.get(), passLogUseCaseProvider.get(), trackingConfigStoreProvider.get());
  }

  public static RemoteTrackerFactory create(Provider<GameInfo> gameInfoProvider, Provider<StringToListUseCase> passLogUseCaseProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider) {
    return new RemoteTrackerFactory(gameInfoProvider, passLogUseCaseProvider, trackingConfigStoreProvider);
  }

  public static RemoteTracker newInstance(GameInfo gameInfo, StringToListUseCase passLogUseCase, SecureDataStoreSerializer<TrackingConfig> trackingConfigStore) {
    return new RemoteTracker(gameInfo, passLogUseCase, trackingConfigStore);
  }
}
