/*
 * Hands the object graph a ConfigTimeUseCase2 by calling provideServerConfigService on the
 * ExecutorModule stored at construction. create and the constructor only keep the module, so the
 * module is not called until get() reaches the static provide.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the server-config repository's service (the config time executor)
 * (ExecutorModule.provideServerConfigService): a new one per get().
 */
public final class ExecutorModuleServerConfigServiceFactory implements Factory<ConfigTimeUseCase2> {
  private final ExecutorModule module;

  public ExecutorModuleServerConfigServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ConfigTimeUseCase2 get() {
    return provide(module);
  }

  public static ExecutorModuleServerConfigServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleServerConfigServiceFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, so the config-time
   * consumer never receives null.
   */
  public static ConfigTimeUseCase2 provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideServerConfigService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
