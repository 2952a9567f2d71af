/*
 * Provides a SecureAccountCustomUseCase from ExecutorModule.provideLoginExecutor. Each get() calls
 * the module method again, and Preconditions.checkNotNull throws a NullPointerException with the
 * shown message if it returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureAccountCustomUseCaseFactory implements Factory<SecureAccountCustomUseCase> {
  private final ExecutorModule module;

  public SecureAccountCustomUseCaseFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public SecureAccountCustomUseCase get() {
    return provideSecureAccountCustomUseCase(module);
  }

  public static SecureAccountCustomUseCaseFactory create(ExecutorModule module) {
    return new SecureAccountCustomUseCaseFactory(module);
  }

  public static SecureAccountCustomUseCase provideSecureAccountCustomUseCase(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
