/*
 * Hands the object graph a RecoveryGuestUseCase by calling provideRecoveryGuestService on the
 * ExecutorModule stored at construction. create and the constructor only keep the module; get()
 * defers to the static provide, which calls it and checks the result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the recovery-guest repository's service (ExecutorModule.provideRecoveryGuestService): a
 * new one per get().
 */
public final class ExecutorModuleRecoveryGuestServiceFactory implements Factory<RecoveryGuestUseCase> {
  private final ExecutorModule module;

  public ExecutorModuleRecoveryGuestServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public RecoveryGuestUseCase get() {
    return provide(module);
  }

  public static ExecutorModuleRecoveryGuestServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleRecoveryGuestServiceFactory(module);
  }

  /**
   * A null result throws NullPointerException here, so consumers of the recovery-guest service
   * never see null.
   */
  public static RecoveryGuestUseCase provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideRecoveryGuestService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
