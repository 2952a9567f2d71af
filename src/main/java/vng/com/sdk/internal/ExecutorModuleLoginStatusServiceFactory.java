/*
 * Hands the object graph a PopupLoginUseCase3 by calling provideLoginStatusService on the
 * ExecutorModule stored at construction. create and the constructor only store the module, so
 * nothing is built until get() calls the static provide.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the login-status repository's service (the login popup executor)
 * (ExecutorModule.provideLoginStatusService): a new one per get().
 */
public final class ExecutorModuleLoginStatusServiceFactory implements Factory<PopupLoginUseCase3> {
  private final ExecutorModule module;

  public ExecutorModuleLoginStatusServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public PopupLoginUseCase3 get() {
    return provide(module);
  }

  public static ExecutorModuleLoginStatusServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleLoginStatusServiceFactory(module);
  }

  /**
   * Throws NullPointerException with this message when the module returns null, so the popup
   * consumer never gets null.
   */
  public static PopupLoginUseCase3 provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginStatusService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
