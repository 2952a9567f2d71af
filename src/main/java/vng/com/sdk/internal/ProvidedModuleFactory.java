/*
 * Supplies a BootRepository by calling RepositoryModule's provideBootRepository with no other
 * inputs. It throws a NullPointerException if that call returns null. The module is held directly
 * and reused by every get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedModuleFactory implements Factory<BootRepository> {
  private final RepositoryModule moduleProvider;

  public ProvidedModuleFactory(RepositoryModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public BootRepository get() {
    return provideNonNull(moduleProvider);
  }

  public static ProvidedModuleFactory create(RepositoryModule moduleProvider) {
    return new ProvidedModuleFactory(moduleProvider);
  }

  public static BootRepository provideNonNull(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideBootRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
