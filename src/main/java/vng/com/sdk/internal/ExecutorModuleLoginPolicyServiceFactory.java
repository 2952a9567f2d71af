/*
 * Hands the object graph a SessionExecutor by calling provideLoginPolicyService on the
 * ExecutorModule stored at construction. get() holds no state beyond the module and defers to the
 * static provide, so repeated calls simply ask the module again.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the login-policy repository's service (the create-game-session executor)
 * (ExecutorModule.provideLoginPolicyService): a new one per get().
 */
public final class ExecutorModuleLoginPolicyServiceFactory implements Factory<SessionExecutor> {
  private final ExecutorModule module;

  public ExecutorModuleLoginPolicyServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public SessionExecutor get() {
    return provide(module);
  }

  public static ExecutorModuleLoginPolicyServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleLoginPolicyServiceFactory(module);
  }

  public static SessionExecutor provide(ExecutorModule instance) {
    // Rejects a null result by throwing NullPointerException, so the login-policy consumer can
    // rely on a non-null executor.
    return Preconditions.checkNotNull(instance.provideLoginPolicyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
