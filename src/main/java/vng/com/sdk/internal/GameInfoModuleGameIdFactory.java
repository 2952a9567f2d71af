/*
 * Supplies the game id String by pulling the current GameInfo from its provider and passing it to
 * GameInfoModule.provideGameId. Each get() asks the provider again, so the id matches whatever
 * GameInfo the provider returns at that time.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.di.modules.GameInfoModule;

/**
 * The game's id, empty when the game info has none (GameInfoModule.provideGameId).
 */
public final class GameInfoModuleGameIdFactory implements Factory<String> {
  private final GameInfoModule module;

  private final Provider<GameInfo> gameInfoProvider;

  public GameInfoModuleGameIdFactory(GameInfoModule module, Provider<GameInfo> gameInfoProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public String get() {
    // The GameInfo is fetched before the module is called, so a failure while building GameInfo
    // surfaces here.
    return provideGameId(module, gameInfoProvider.get());
  }

  public static GameInfoModuleGameIdFactory create(GameInfoModule module, Provider<GameInfo> gameInfoProvider) {
    return new GameInfoModuleGameIdFactory(module, gameInfoProvider);
  }

  public static String provideGameId(GameInfoModule instance, GameInfo gameInfo) {
    // A null from the module throws NullPointerException, so a missing id has to come back as a
    // String, not as null.
    return Preconditions.checkNotNull(instance.provideGameId(gameInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
