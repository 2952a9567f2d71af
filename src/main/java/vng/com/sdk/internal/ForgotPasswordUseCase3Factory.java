/*
 * Maps a ForgotPasswordUseCase2 to a ForgotPasswordUseCase3 through
 * UseCaseModule.provideForgotPasswordUseCase. get() takes the input from its provider and hands it
 * to the module. The module's result then passes through Preconditions.checkNotNull, so a null
 * binding raises a NullPointerException when injection happens.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordUseCase3Factory implements Factory<ForgotPasswordUseCase3> {
  private final UseCaseModule module;

  private final Provider<ForgotPasswordUseCase2> forgotPasswordUseCaseProvider;

  public ForgotPasswordUseCase3Factory(UseCaseModule module, Provider<ForgotPasswordUseCase2> forgotPasswordUseCaseProvider) {
    this.module = module;
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
  }

  @Override
  public ForgotPasswordUseCase3 get() {
    // The module method is called again for each get(), so the factory adds no caching of its own.
    return provideForgotPasswordUseCase3(module, forgotPasswordUseCaseProvider.get());
  }

  public static ForgotPasswordUseCase3Factory create(UseCaseModule module,
      Provider<ForgotPasswordUseCase2> forgotPasswordUseCaseProvider) {
    return new ForgotPasswordUseCase3Factory(module, forgotPasswordUseCaseProvider);
  }

  public static ForgotPasswordUseCase3 provideForgotPasswordUseCase3(UseCaseModule instance,
      ForgotPasswordUseCase2 forgotPasswordUseCase) {
    return Preconditions.checkNotNull(instance.provideForgotPasswordUseCase(forgotPasswordUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
