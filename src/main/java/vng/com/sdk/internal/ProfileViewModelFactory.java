/*
 * Stateless factory for ProfileViewModel: create() always returns the one INSTANCE, and every
 * get() builds a new view model through the no-argument newInstance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

/**
 * ProfileViewModel has an @Inject constructor without arguments (it reads the SDK's user config
 * store); one shared factory, a new view model per get().
 */
public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  @Override
  public ProfileViewModel get() {
    return newInstance();
  }

  public static ProfileViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }

  /**
   * Holder class: the JVM initializes INSTANCE once, on the first create() call, even with
   * concurrent callers.
   */
  private static final class InstanceHolder {
    private static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();
  }
}
