/*
 * Dagger factory for BootRepository: every get() calls RepositoryModule.provideBootRepository and
 * passes the result through Preconditions.checkNotNull, which throws NullPointerException on null.
 * It keeps no instance, so whether the boot repository is shared is decided by the module or the
 * component scope.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The boot repository (RepositoryModule.provideBootRepository): a new BootRepositoryImpl per get();
 * the component injects its executors afterwards.
 */
public final class RepositoryModuleBootRepositoryFactory implements Factory<BootRepository> {
  private final RepositoryModule module;

  public RepositoryModuleBootRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BootRepository get() {
    return provideBootRepository(module);
  }

  public static RepositoryModuleBootRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleBootRepositoryFactory(module);
  }

  public static BootRepository provideBootRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideBootRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
