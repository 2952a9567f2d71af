/*
 * Builds a SocialViewModel from a SocialManager and a FragmentActivity. It reads both providers on
 * each get() and passes them to the constructor in that order.
 */
package vng.com.sdk.internal;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel;

public final class SocialFragmentFactory implements Factory<SocialViewModel> {
  private final Provider<SocialManager> dataProvider;

  /**
   * The provider is read at get() time, so the view model receives whichever activity the provider
   * returns then, not one captured when the factory was built.
   */
  private final Provider<FragmentActivity> activityProvider;

  public SocialFragmentFactory(Provider<SocialManager> dataProvider,
      Provider<FragmentActivity> activityProvider) {
    this.dataProvider = dataProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SocialViewModel get() {
    return newInstance(dataProvider.get(), activityProvider.get());
  }

  public static SocialFragmentFactory create(Provider<SocialManager> dataProvider,
      Provider<FragmentActivity> activityProvider) {
    return new SocialFragmentFactory(dataProvider, activityProvider);
  }

  public static SocialViewModel newInstance(SocialManager data, FragmentActivity activity) {
    return new SocialViewModel(data, activity);
  }
}
