/*
 * Hands the graph the VerifyCodeRepository from RepositoryModule, calling
 * provideVerifyCodeRepository on each get() and caching nothing.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The verify code repository (RepositoryModule.provideVerifyCodeRepository): a new
 * VerifyCodeRepositoryImpl per get(), which injects its executors through the repository component
 * as it is made.
 */
public final class RepositoryModuleVerifyCodeRepositoryFactory implements Factory<VerifyCodeRepository> {
  /**
   * The module every get() calls; fixed once set.
   */
  private final RepositoryModule module;

  public RepositoryModuleVerifyCodeRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public VerifyCodeRepository get() {
    // Goes through the static helper so the null rule lives in one place.
    return provideVerifyCodeRepository(module);
  }

  public static RepositoryModuleVerifyCodeRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleVerifyCodeRepositoryFactory(module);
  }

  public static VerifyCodeRepository provideVerifyCodeRepository(RepositoryModule instance) {
    // A null from the module becomes NullPointerException with this message rather than an
    // injected null.
    return Preconditions.checkNotNull(instance.provideVerifyCodeRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
