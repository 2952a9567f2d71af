package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the login-policy repository's service (the accepted-policy tracking executor)
 * (ExecutorModule.provideLoginPolicyService): a new one per get().
 */
public final class ExecutorModuleLoginPolicyServiceFactory implements Factory<AcceptPolicyTrackingExecutor> {
  private final ExecutorModule module;

  public ExecutorModuleLoginPolicyServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public AcceptPolicyTrackingExecutor get() {
    return provide(module);
  }

  public static ExecutorModuleLoginPolicyServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleLoginPolicyServiceFactory(module);
  }

  public static AcceptPolicyTrackingExecutor provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginPolicyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
