/*
 * Field-injects an AppleLoginFragment. The view-model factory goes in through
 * BaseFragmentInjector's shared setter, and the game info is then assigned directly to the
 * fragment's own field. Each provider is queried once per injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment;

public final class AppleLoginFragmentInjector implements MembersInjector<AppleLoginFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AppleLoginFragmentInjector(Provider<ViewModelFactory2> viewModelFactoryProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  public static MembersInjector<AppleLoginFragment> create(Provider<ViewModelFactory2> viewModelFactoryProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new AppleLoginFragmentInjector(viewModelFactoryProvider, gameInfoProvider);
  }

  @Override
  public void injectMembers(AppleLoginFragment instance) {
    // The inherited base-class member is set first and this class's own field second.
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGameInfo(instance, gameInfoProvider.get());
  }

  /**
   * Public and static so callers can set the field without going through a provider; it writes the
   * value as given, null included.
   */
  public static void injectGameInfo(AppleLoginFragment instance, GameInfo gameInfo) {
    instance.gameInfo = gameInfo;
  }
}
