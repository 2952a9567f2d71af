/*
 * A Dagger factory that forwards to provideAccountListClient on the ExecutorModule it holds. get
 * and the static provide give the same result, and create is a static form of the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the account-list repository's client (the free translation executor)
 * (ExecutorModule.provideAccountListClient): a new one per get().
 */
public final class ExecutorModuleAccountListClientFactory implements Factory<FreeTranslateRequestBase> {
  private final ExecutorModule module;

  public ExecutorModuleAccountListClientFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public FreeTranslateRequestBase get() {
    return provide(module);
  }

  public static ExecutorModuleAccountListClientFactory create(ExecutorModule module) {
    return new ExecutorModuleAccountListClientFactory(module);
  }

  public static FreeTranslateRequestBase provide(ExecutorModule instance) {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of passing null into the graph.
    return Preconditions.checkNotNull(instance.provideAccountListClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
