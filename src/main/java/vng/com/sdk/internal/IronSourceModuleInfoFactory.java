/*
 * Dagger factory for IronSourceInfo. get() takes the asset file name from its String provider and
 * passes it to the static provideIronSourceInfo. That method calls the module and throws
 * NullPointerException if the module returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.IronSourceInfo;

/**
 * The IronSource config read from its asset (IronSourceModule.provideIronSourceInfo).
 */
public final class IronSourceModuleInfoFactory implements Factory<IronSourceInfo> {
  private final IronSourceModule module;

  /**
   * This is read on every get(), so the module always receives the asset name as the provider
   * currently gives it.
   */
  private final Provider<String> assetFileProvider;

  public IronSourceModuleInfoFactory(IronSourceModule module, Provider<String> assetFileProvider) {
    this.module = module;
    this.assetFileProvider = assetFileProvider;
  }

  @Override
  public IronSourceInfo get() {
    return provideIronSourceInfo(module, assetFileProvider.get());
  }

  public static IronSourceModuleInfoFactory create(IronSourceModule module, Provider<String> assetFileProvider) {
    return new IronSourceModuleInfoFactory(module, assetFileProvider);
  }

  public static IronSourceInfo provideIronSourceInfo(IronSourceModule instance, String assetFile) {
    return Preconditions.checkNotNull(instance.provideIronSourceInfo(assetFile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
