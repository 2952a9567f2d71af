/*
 * Hands the object graph a CountryApiRequest by calling provideIpInfoService on the ExecutorModule
 * stored at construction. get() and the static provide run the same path, so code that already
 * holds a module can call provide without building a factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the IP info fetcher's service (the country executor)
 * (ExecutorModule.provideIpInfoService): a new one per get().
 */
public final class ExecutorModuleIpInfoServiceFactory implements Factory<CountryApiRequest> {
  private final ExecutorModule module;

  public ExecutorModuleIpInfoServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public CountryApiRequest get() {
    return provide(module);
  }

  public static ExecutorModuleIpInfoServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleIpInfoServiceFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with this message, so consumers never
   * receive null.
   */
  public static CountryApiRequest provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideIpInfoService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
