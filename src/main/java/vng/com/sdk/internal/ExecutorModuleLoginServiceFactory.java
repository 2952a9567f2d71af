/*
 * Hands the object graph a UserInfoExecutor by calling provideLoginService on the ExecutorModule
 * stored at construction. get() routes through the static provide, so the same null check applies
 * whether or not a factory is used.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the login repository's service (the create-user executor)
 * (ExecutorModule.provideLoginService): a new one per get().
 */
public final class ExecutorModuleLoginServiceFactory implements Factory<UserInfoExecutor> {
  private final ExecutorModule module;

  public ExecutorModuleLoginServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public UserInfoExecutor get() {
    return provide(module);
  }

  public static ExecutorModuleLoginServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleLoginServiceFactory(module);
  }

  /**
   * A module that returns null makes this throw NullPointerException instead of passing null on.
   */
  public static UserInfoExecutor provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
