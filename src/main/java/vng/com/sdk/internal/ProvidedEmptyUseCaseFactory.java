/*
 * Supplies a BaseRepositoriesUseCaseA by calling UseCaseModule's no-argument provideEmptyUseCase.
 * It throws a NullPointerException if that call returns null. Each get() calls the module again,
 * so any sharing of instances is up to the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedEmptyUseCaseFactory implements Factory<BaseRepositoriesUseCaseA> {
  private final UseCaseModule moduleProvider;

  public ProvidedEmptyUseCaseFactory(UseCaseModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public BaseRepositoriesUseCaseA get() {
    return provideNonNull(moduleProvider);
  }

  public static ProvidedEmptyUseCaseFactory create(UseCaseModule moduleProvider) {
    return new ProvidedEmptyUseCaseFactory(moduleProvider);
  }

  public static BaseRepositoriesUseCaseA provideNonNull(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideEmptyUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
