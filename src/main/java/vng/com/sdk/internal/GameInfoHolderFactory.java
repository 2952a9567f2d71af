/*
 * Dagger factory that asks UseCaseModule.provideGameInfoHolder to build an AiHelpUseCase from the
 * current GameInfo. Nothing is cached here: each get reads the GameInfo provider and calls the
 * module again, so whether the same object comes back depends entirely on the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameInfoHolderFactory implements Factory<AiHelpUseCase> {
  private final UseCaseModule module;

  private final Provider<GameInfo> gameInfoProvider;

  public GameInfoHolderFactory(UseCaseModule module, Provider<GameInfo> gameInfoProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AiHelpUseCase get() {
    return provideGameInfoHolder(module, gameInfoProvider.get());
  }

  public static GameInfoHolderFactory create(UseCaseModule module, Provider<GameInfo> gameInfoProvider) {
    return new GameInfoHolderFactory(module, gameInfoProvider);
  }

  public static AiHelpUseCase provideGameInfoHolder(UseCaseModule instance, GameInfo gameInfo) {
    // If the module returns null, this throws a NullPointerException carrying the message, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(instance.provideGameInfoHolder(gameInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
