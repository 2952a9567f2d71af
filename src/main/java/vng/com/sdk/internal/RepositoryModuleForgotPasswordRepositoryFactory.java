/*
 * Dagger factory for ForgotPasswordRepository: create() wraps the module without calling it, and
 * each get() calls RepositoryModule.provideForgotPasswordRepository afresh. The static
 * provideForgotPasswordRepository does the same work without a factory instance. Both reject a
 * null result via Preconditions.checkNotNull, which throws NullPointerException with the fixed
 * message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The forgot password repository (RepositoryModule.provideForgotPasswordRepository): a new
 * ForgotPasswordRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleForgotPasswordRepositoryFactory implements Factory<ForgotPasswordRepository> {
  private final RepositoryModule module;

  public RepositoryModuleForgotPasswordRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ForgotPasswordRepository get() {
    return provideForgotPasswordRepository(module);
  }

  public static RepositoryModuleForgotPasswordRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleForgotPasswordRepositoryFactory(module);
  }

  public static ForgotPasswordRepository provideForgotPasswordRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideForgotPasswordRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
