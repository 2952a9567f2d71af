/*
 * Supplies the value returned by ExecutorModule.provideSecureLinkExecutor as a
 * StringRepositoryUseCase; the module, held from construction, is the only dependency.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringRepositoryUseCaseFactory implements Factory<StringRepositoryUseCase> {
  private final ExecutorModule module;

  public StringRepositoryUseCaseFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public StringRepositoryUseCase get() {
    return provideStringRepositoryUseCase(module);
  }

  public static StringRepositoryUseCaseFactory create(ExecutorModule module) {
    return new StringRepositoryUseCaseFactory(module);
  }

  public static StringRepositoryUseCase provideStringRepositoryUseCase(ExecutorModule instance) {
    // A null from the module method is rejected with a NullPointerException using this message.
    return Preconditions.checkNotNull(instance.provideSecureLinkExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
