/*
 * Builds GameInfo from four inputs taken from providers: the context, the GameConfig serializer,
 * the locale helper and the asset file name. It passes them to GameInfoModule.provideGameInfo.
 * get() reads every provider on each call, and the static provideGameInfo rejects a null result
 * with NullPointerException. Only the providers are stored, so building the factory reads no asset
 * and no settings.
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

/**
 * The game info read from the asset file named by GameInfoModuleAssetFileNameFactory
 * (GameInfoModule.provideGameInfo).
 */
public final class GameInfoModuleGameInfoFactory implements Factory<GameInfo> {
  private final GameInfoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<String> assetFileProvider;

  public GameInfoModuleGameInfoFactory(GameInfoModule module, Provider<Context> contextProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider, Provider<LocaleHelper> localeHelperProvider, Provider<String> assetFileProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.assetFileProvider = assetFileProvider;
  }

  @Override
  public GameInfo get() {
    // Java evaluates these arguments left to right, so the context provider is read first, and an
    // exception from any provider stops the ones after it from being read.
    return provideGameInfo(module, contextProvider.get(), gameConfigProvider.get(), localeHelperProvider.get(), assetFileProvider.get());
  }

  /**
   * Takes providers rather than values, so nothing is resolved until get() runs.
   */
  public static GameInfoModuleGameInfoFactory create(GameInfoModule module, Provider<Context> contextProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider, Provider<LocaleHelper> localeHelperProvider, Provider<String> assetFileProvider) {
    return new GameInfoModuleGameInfoFactory(module, contextProvider, gameConfigProvider, localeHelperProvider, assetFileProvider);
  }

  /**
   * Static, so callers holding all four inputs can build GameInfo without a factory or any
   * providers, with the same null check.
   */
  public static GameInfo provideGameInfo(GameInfoModule instance, Context context, SecureDataStoreSerializer<GameConfig> gameConfig, LocaleHelper localeHelper, String assetFile) {
    return Preconditions.checkNotNull(instance.provideGameInfo(context, gameConfig, localeHelper, assetFile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
