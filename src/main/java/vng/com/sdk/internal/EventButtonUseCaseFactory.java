/*
 * Produces an EventButtonUseCase by passing an EventButtonFetcher2 from its provider to
 * UseCaseModule.provideEventButtonUseCase. A null result from the module is rejected by
 * Preconditions.checkNotNull, which throws a NullPointerException with the given message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventButtonUseCaseFactory implements Factory<EventButtonUseCase> {
  private final UseCaseModule module;

  /**
   * The wildcard lets a provider of any EventButtonFetcher2 subtype be wired in.
   */
  private final Provider<? extends EventButtonFetcher2> sourceProvider;

  public EventButtonUseCaseFactory(UseCaseModule module, Provider<? extends EventButtonFetcher2> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public EventButtonUseCase get() {
    // The source is fetched on every get(), before the module method runs.
    return provideEventButtonUseCase(module, sourceProvider.get());
  }

  public static EventButtonUseCaseFactory create(UseCaseModule module,
      Provider<? extends EventButtonFetcher2> sourceProvider) {
    return new EventButtonUseCaseFactory(module, sourceProvider);
  }

  public static EventButtonUseCase provideEventButtonUseCase(UseCaseModule instance, EventButtonFetcher2 source) {
    return Preconditions.checkNotNull(instance.provideEventButtonUseCase(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
