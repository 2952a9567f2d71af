/*
 * A Dagger factory whose get and static provide both call provideAccountListService on the stored
 * ExecutorModule. The module instance is fixed at construction and is reused for every call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the account-list repository's service (the private translation executor)
 * (ExecutorModule.provideAccountListService): a new one per get().
 */
public final class ExecutorModuleAccountListServiceFactory implements Factory<PrivateTranslateUseCase> {
  private final ExecutorModule module;

  public ExecutorModuleAccountListServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public PrivateTranslateUseCase get() {
    return provide(module);
  }

  public static ExecutorModuleAccountListServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleAccountListServiceFactory(module);
  }

  public static PrivateTranslateUseCase provide(ExecutorModule instance) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideAccountListService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
