/*
 * Supplies the game config asset's file name by calling GameInfoModule.provideAssetFileName on the
 * module stored at construction. It is the String that GameInfoModuleGameInfoFactory receives
 * through its assetFileProvider.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.di.modules.GameInfoModule;

/**
 * The name of the game config asset (GameInfoModule.provideAssetFileName).
 */
public final class GameInfoModuleAssetFileNameFactory implements Factory<String> {
  private final GameInfoModule module;

  public GameInfoModuleAssetFileNameFactory(GameInfoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAssetFileName(module);
  }

  public static GameInfoModuleAssetFileNameFactory create(GameInfoModule module) {
    return new GameInfoModuleAssetFileNameFactory(module);
  }

  /**
   * Static, so the graph can call the module without this factory; a null name throws
   * NullPointerException.
   */
  public static String provideAssetFileName(GameInfoModule instance) {
    return Preconditions.checkNotNull(instance.provideAssetFileName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
