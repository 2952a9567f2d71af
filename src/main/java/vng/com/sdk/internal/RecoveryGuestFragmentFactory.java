/*
 * Supplies a RecoveryGuestViewModel built from the recovery-guest use case, the game info and a
 * UserConfig serializer. All three go through the constructor, so the view model is complete on
 * return and nothing is injected afterwards.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestViewModel;

public final class RecoveryGuestFragmentFactory implements Factory<RecoveryGuestViewModel> {
  private final Provider<RecoveryGuestUseCase> useCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public RecoveryGuestFragmentFactory(Provider<RecoveryGuestUseCase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public RecoveryGuestViewModel get() {
    // Each get asks every provider again and returns a new view model; any sharing of dependencies
    // depends only on how the providers are scoped.
    return createInstance(useCaseProvider.get(), gameInfoProvider.get(), helperProvider.get());
  }

  public static RecoveryGuestFragmentFactory create(Provider<RecoveryGuestUseCase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new RecoveryGuestFragmentFactory(useCaseProvider, gameInfoProvider, helperProvider);
  }

  /**
   * Usable without providers, for example when the three dependencies are already in hand.
   */
  public static RecoveryGuestViewModel createInstance(RecoveryGuestUseCase useCase,
      GameInfo gameInfo, SecureDataStoreSerializer<UserConfig> helper) {
    return new RecoveryGuestViewModel(useCase, gameInfo, helper);
  }
}
