/*
 * A Dagger factory that returns the ForgotPasswordRequest from provideGuestForgotPasswordService
 * on its ExecutorModule. Its result type is a request type, unlike the use-case type of the
 * non-guest factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the guest forgot-password repository's service
 * (ExecutorModule.provideGuestForgotPasswordService): a new one per get().
 */
public final class ExecutorModuleGuestForgotPasswordServiceFactory implements Factory<ForgotPasswordRequest> {
  private final ExecutorModule module;

  public ExecutorModuleGuestForgotPasswordServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ForgotPasswordRequest get() {
    return provide(module);
  }

  public static ExecutorModuleGuestForgotPasswordServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleGuestForgotPasswordServiceFactory(module);
  }

  public static ForgotPasswordRequest provide(ExecutorModule instance) {
    // If the module method returns null, this throws a NullPointerException with this message.
    // Otherwise it returns the module's value unchanged.
    return Preconditions.checkNotNull(instance.provideGuestForgotPasswordService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
