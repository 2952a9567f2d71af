/*
 * A Dagger factory that returns the EventButtonFetcher made by provideAutoLoginService on its
 * ExecutorModule. get delegates to the static provide, and create wraps the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the auto-login repository's service (the event-button executor)
 * (ExecutorModule.provideAutoLoginService): a new one per get().
 */
public final class ExecutorModuleAutoLoginServiceFactory implements Factory<EventButtonFetcher> {
  private final ExecutorModule module;

  public ExecutorModuleAutoLoginServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public EventButtonFetcher get() {
    return provide(module);
  }

  public static ExecutorModuleAutoLoginServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleAutoLoginServiceFactory(module);
  }

  public static EventButtonFetcher provide(ExecutorModule instance) {
    // If the module method returns null, this throws a NullPointerException with this message.
    // Otherwise it returns the module's value unchanged.
    return Preconditions.checkNotNull(instance.provideAutoLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
