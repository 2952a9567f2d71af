/*
 * get() asks the SocialManager provider and then the activity provider for one value each, and
 * passes them in that order to newInstance. newInstance is the only place here that calls the
 * SocialViewModel constructor. Nothing is cached, so each get() builds a new view model, while the
 * manager and activity it receives are whatever their bindings return. create is the static form
 * of the constructor.
 */
package vng.com.sdk.internal;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel;

/**
 * Calls the SocialViewModel @Inject constructor with the shared SocialManager and the activity
 * of the activity component the screen belongs to.
 */
public final class SocialViewModelFactory implements Factory<SocialViewModel> {
  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<FragmentActivity> activityProvider;

  public SocialViewModelFactory(Provider<SocialManager> socialManagerProvider, Provider<FragmentActivity> activityProvider) {
    this.socialManagerProvider = socialManagerProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SocialViewModel get() {
    return newInstance(socialManagerProvider.get(), activityProvider.get());
  }

  public static SocialViewModelFactory create(Provider<SocialManager> socialManagerProvider, Provider<FragmentActivity> activityProvider) {
    return new SocialViewModelFactory(socialManagerProvider, activityProvider);
  }

  public static SocialViewModel newInstance(SocialManager socialManager, FragmentActivity activity) {
    return new SocialViewModel(socialManager, activity);
  }
}
