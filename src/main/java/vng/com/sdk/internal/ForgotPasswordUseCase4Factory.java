/*
 * Supplies ForgotPasswordUseCase4 by calling RepositoryModule.provideStorageRepository; no
 * providers are involved because that module method has no parameters.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordUseCase4Factory implements Factory<ForgotPasswordUseCase4> {
  private final RepositoryModule module;

  public ForgotPasswordUseCase4Factory(RepositoryModule module) {
    this.module = module;
  }

  public static ForgotPasswordUseCase4 provideForgotPasswordUseCase4(RepositoryModule module) {
    // checkNotNull rejects a null result from the module with a NullPointerException, so get()
    // either returns an object or throws.
    return Preconditions.checkNotNull(module.provideStorageRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForgotPasswordUseCase4 get() {
    return provideForgotPasswordUseCase4(module);
  }

  public static ForgotPasswordUseCase4Factory create(RepositoryModule module) {
    return new ForgotPasswordUseCase4Factory(module);
  }
}
