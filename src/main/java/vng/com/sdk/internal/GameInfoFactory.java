/*
 * Produces GameInfo for the dependency graph by gathering four inputs, a Context, a GameConfig
 * secure store, a LocaleHelper and a String, and passing them with the module to
 * GameInfoModule.provideGameInfo. Calling get() pulls each input from its provider and delegates
 * to the static provideGameInfo, which can also be called directly with ready values.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.di.modules.GameInfoModule;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;

public final class GameInfoFactory implements Factory<GameInfo> {
  private final GameInfoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<LocaleHelper> localeProvider;

  /**
   * Supplies the String that provideGameInfo receives as its assetFileName parameter.
   */
  private final Provider<String> stringProvider;

  public GameInfoFactory(GameInfoModule module, Provider<Context> contextProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<LocaleHelper> localeProvider, Provider<String> stringProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.localeProvider = localeProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GameInfo get() {
    // All four providers are queried on every call; nothing is cached between calls.
    return provideGameInfo(module, contextProvider.get(), gameConfigProvider.get(), localeProvider.get(), stringProvider.get());
  }

  public static GameInfoFactory create(GameInfoModule module, Provider<Context> contextProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<LocaleHelper> localeProvider, Provider<String> stringProvider) {
    return new GameInfoFactory(module, contextProvider, gameConfigProvider, localeProvider, stringProvider);
  }

  public static GameInfo provideGameInfo(GameInfoModule module, Context context,
      SecureDataStoreSerializer<GameConfig> gameConfig, LocaleHelper localeHelper,
      String assetFileName) {
    // A null from the module becomes a NullPointerException with this message rather than a
    // returned value.
    return Preconditions.checkNotNull(module.provideGameInfo(context, gameConfig, localeHelper, assetFileName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
