/*
 * Dagger factory that turns a TrackingRequestUseCase into a TrackingUseCase through
 * UseCaseModule.provideSubmitTrackingUseCase. Each get reads the source from its provider and
 * passes it, with the module, to the static provide method.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideTrackingUseCaseFactory implements Factory<TrackingUseCase> {
  private final UseCaseModule module;

  /**
   * Any subtype of TrackingRequestUseCase may be bound here; it reaches the module as the base
   * type.
   */
  private final Provider<? extends TrackingRequestUseCase> sourceProvider;

  public ProvideTrackingUseCaseFactory(UseCaseModule module,
      Provider<? extends TrackingRequestUseCase> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TrackingUseCase get() {
    return provideTrackingUseCase(module, sourceProvider.get());
  }

  public static ProvideTrackingUseCaseFactory create(UseCaseModule module,
      Provider<? extends TrackingRequestUseCase> sourceProvider) {
    return new ProvideTrackingUseCaseFactory(module, sourceProvider);
  }

  public static TrackingUseCase provideTrackingUseCase(UseCaseModule instance,
      TrackingRequestUseCase source) {
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSubmitTrackingUseCase(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
