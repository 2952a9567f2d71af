/*
 * Dagger factory that gets a StringRequestUseCase from RepositoryModule.provideLogRepository. That
 * method takes no arguments, so the module is the only thing this factory holds.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLogRepositoryFactory implements Factory<StringRequestUseCase> {
  private final RepositoryModule module;

  public ProvideLogRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public StringRequestUseCase get() {
    return provideLogRepository(module);
  }

  public static ProvideLogRepositoryFactory create(RepositoryModule module) {
    return new ProvideLogRepositoryFactory(module);
  }

  public static StringRequestUseCase provideLogRepository(RepositoryModule instance) {
    // A null from the module fails here with a NullPointerException and this message rather than
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideLogRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
