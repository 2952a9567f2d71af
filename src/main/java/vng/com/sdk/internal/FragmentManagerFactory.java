/*
 * create wraps a module and an activity provider, and get forwards them to the static
 * provideFragmentManager, which calls the module and rejects a null result.
 */
package vng.com.sdk.internal;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that gets the activity and asks ActivityModule for a FragmentManager each time get is
 * called.
 */
public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public FragmentManagerFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // The activity is read from the provider on each call, not captured at construction.
    return provideFragmentManager(module, activityProvider.get());
  }

  public static FragmentManagerFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new FragmentManagerFactory(module, activityProvider);
  }

  /**
   * Usable without a factory instance; a null from ActivityModule.fragmentManager becomes a
   * NullPointerException with the message rather than a null binding.
   */
  public static FragmentManager provideFragmentManager(ActivityModule instance,
      FragmentActivity activity) {
    return Preconditions.checkNotNull(instance.fragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
