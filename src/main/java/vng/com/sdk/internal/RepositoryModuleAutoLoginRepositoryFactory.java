/*
 * Dagger factory whose get() forwards to RepositoryModule.provideAutoLoginRepository on each call;
 * it stores only the module and never a repository. The null check through
 * Preconditions.checkNotNull means a module that returns null fails right here with a
 * NullPointerException, not later when something calls the repository.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The auto login repository (RepositoryModule.provideAutoLoginRepository): a new
 * AutoLoginRepositoryImpl per get(), which injects its executors through the repository component
 * as it is made.
 */
public final class RepositoryModuleAutoLoginRepositoryFactory implements Factory<AutoLoginRepository> {
  private final RepositoryModule module;

  public RepositoryModuleAutoLoginRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AutoLoginRepository get() {
    return provideAutoLoginRepository(module);
  }

  public static RepositoryModuleAutoLoginRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleAutoLoginRepositoryFactory(module);
  }

  public static AutoLoginRepository provideAutoLoginRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideAutoLoginRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
