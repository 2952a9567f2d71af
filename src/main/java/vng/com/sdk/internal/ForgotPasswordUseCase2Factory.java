/*
 * Supplies ForgotPasswordUseCase2 from RepositoryModule.provideCacheRepository, which takes no
 * arguments, so the factory needs only the module instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordUseCase2Factory implements Factory<ForgotPasswordUseCase2> {
  private final RepositoryModule module;

  public ForgotPasswordUseCase2Factory(RepositoryModule module) {
    this.module = module;
  }

  public static ForgotPasswordUseCase2 provideForgotPasswordUseCase2(RepositoryModule module) {
    // A null from the module is turned into a NullPointerException carrying the message below
    // instead of being returned.
    return Preconditions.checkNotNull(module.provideCacheRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForgotPasswordUseCase2 get() {
    return provideForgotPasswordUseCase2(module);
  }

  public static ForgotPasswordUseCase2Factory create(RepositoryModule module) {
    return new ForgotPasswordUseCase2Factory(module);
  }
}
