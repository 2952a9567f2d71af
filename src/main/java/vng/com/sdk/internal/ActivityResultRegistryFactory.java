/*
 * Each get pulls the current FragmentActivity from its provider and passes it, with the
 * ActivityModule, to provideActivityResultRegistry.
 */
package vng.com.sdk.internal;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets the ActivityResultRegistry from ActivityModule for the current activity.
 */
public final class ActivityResultRegistryFactory implements Factory<ActivityResultRegistry> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityResultRegistryFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityResultRegistry get() {
    // The activity is fetched on every get, so the registry follows whichever activity the
    // provider yields at that moment.
    return provideActivityResultRegistry(module, activityProvider.get());
  }

  public static ActivityResultRegistryFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new ActivityResultRegistryFactory(module, activityProvider);
  }

  /**
   * Delegates to ActivityModule.activityResultRegistry and wraps the result in checkNotNull, so a
   * null from the module fails here with a NullPointerException carrying the message.
   */
  public static ActivityResultRegistry provideActivityResultRegistry(ActivityModule instance,
      FragmentActivity activity) {
    return Preconditions.checkNotNull(instance.activityResultRegistry(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
