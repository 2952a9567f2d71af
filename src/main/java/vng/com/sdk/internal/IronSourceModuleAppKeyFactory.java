/*
 * Dagger factory for the String that names the IronSource config asset. It takes no dependencies,
 * and each get() asks IronSourceModule again. A null result is thrown as NullPointerException by
 * the precondition check.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The name of the IronSource config asset (IronSourceModule.provideIronSourceAssetFile).
 */
public final class IronSourceModuleAppKeyFactory implements Factory<String> {
  private final IronSourceModule module;

  public IronSourceModuleAppKeyFactory(IronSourceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideIronSourceAssetFile(module);
  }

  public static IronSourceModuleAppKeyFactory create(IronSourceModule module) {
    return new IronSourceModuleAppKeyFactory(module);
  }

  public static String provideIronSourceAssetFile(IronSourceModule instance) {
    return Preconditions.checkNotNull(instance.provideIronSourceAssetFile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
