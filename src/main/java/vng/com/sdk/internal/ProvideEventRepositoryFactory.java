/*
 * Dagger factory that returns a PopupLoginUseCase from RepositoryModule.provideEventRepository,
 * which takes no arguments, so the factory needs only the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideEventRepositoryFactory implements Factory<PopupLoginUseCase> {
  private final RepositoryModule module;

  public ProvideEventRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  public static PopupLoginUseCase provideEventRepository(RepositoryModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideEventRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PopupLoginUseCase get() {
    return provideEventRepository(module);
  }

  public static ProvideEventRepositoryFactory create(RepositoryModule module) {
    return new ProvideEventRepositoryFactory(module);
  }
}
