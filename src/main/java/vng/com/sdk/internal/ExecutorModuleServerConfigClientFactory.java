/*
 * Hands the object graph a StringExecutor by calling provideServerConfigClient on the
 * ExecutorModule stored at construction. get() defers to the static provide, and the factory holds
 * only that module, fixed once it is built.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the server-config repository's client (the latency tracking executor)
 * (ExecutorModule.provideServerConfigClient): a new one per get().
 */
public final class ExecutorModuleServerConfigClientFactory implements Factory<StringExecutor> {
  private final ExecutorModule module;

  public ExecutorModuleServerConfigClientFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public StringExecutor get() {
    return provide(module);
  }

  public static ExecutorModuleServerConfigClientFactory create(ExecutorModule module) {
    return new ExecutorModuleServerConfigClientFactory(module);
  }

  /**
   * A null client from the module throws NullPointerException here rather than being handed to the
   * server-config repository.
   */
  public static StringExecutor provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideServerConfigClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
