/*
 * Supplies the game-name String to the Dagger graph. get() pulls the current GameInfo from its
 * provider and hands it to the static provideGameName, which calls the module and checks the
 * result. Nothing is cached here, so each get() reads GameInfo again.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.di.modules.GameInfoModule;

/**
 * The game's unique key, the name the crash reports carry (GameInfoModule.provideGameName).
 */
public final class GameInfoModuleGameNameFactory implements Factory<String> {
  private final GameInfoModule module;

  private final Provider<GameInfo> gameInfoProvider;

  public GameInfoModuleGameNameFactory(GameInfoModule module, Provider<GameInfo> gameInfoProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public String get() {
    return provideGameName(module, gameInfoProvider.get());
  }

  public static GameInfoModuleGameNameFactory create(GameInfoModule module, Provider<GameInfo> gameInfoProvider) {
    return new GameInfoModuleGameNameFactory(module, gameInfoProvider);
  }

  public static String provideGameName(GameInfoModule instance, GameInfo gameInfo) {
    // A null from the module throws NullPointerException with this message instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(instance.provideGameName(gameInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
