/*
 * Hands the object graph an UpdateExtInfoOperation by calling provideUpdateUserService on the
 * ExecutorModule stored at construction. get() defers to the static provide, and the only state
 * the factory keeps is the module it was created with.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the update-user repository's service (the update-ext-info executor)
 * (ExecutorModule.provideUpdateUserService): a new one per get().
 */
public final class ExecutorModuleUpdateUserServiceFactory implements Factory<UpdateExtInfoOperation> {
  private final ExecutorModule module;

  public ExecutorModuleUpdateUserServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public UpdateExtInfoOperation get() {
    return provide(module);
  }

  public static ExecutorModuleUpdateUserServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleUpdateUserServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so the update-user repository always
   * gets an operation it can run.
   */
  public static UpdateExtInfoOperation provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideUpdateUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
