/*
 * A Dagger factory that returns the BootInfoUseCase from provideBootService on its ExecutorModule.
 * It takes no other dependency, and create wraps the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the boot repository's service (the Bootstrap.show executor)
 * (ExecutorModule.provideBootService): a new one per get().
 */
public final class ExecutorModuleBootServiceFactory implements Factory<BootInfoUseCase> {
  private final ExecutorModule module;

  public ExecutorModuleBootServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public BootInfoUseCase get() {
    return provide(module);
  }

  public static ExecutorModuleBootServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleBootServiceFactory(module);
  }

  public static BootInfoUseCase provide(ExecutorModule instance) {
    // If the module method returns null, this throws a NullPointerException with this message.
    // Otherwise it returns the module's value unchanged.
    return Preconditions.checkNotNull(instance.provideBootService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
