/*
 * Dagger factory for ManageAccountViewModel. create() always returns the same factory object,
 * built when it is first needed. get() and newInstance() construct a fresh view model on every
 * call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

/**
 * ManageAccountViewModel has an @Inject constructor without arguments, so one shared factory
 * instance serves every screen; each get() still builds a new view model.
 */
public final class ManageAccountViewModelFactory implements Factory<ManageAccountViewModel> {
  @Override
  public ManageAccountViewModel get() {
    return newInstance();
  }

  public static ManageAccountViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManageAccountViewModel newInstance() {
    return new ManageAccountViewModel();
  }

  /**
   * The holder idiom means the JVM creates INSTANCE on the first call to create(), once and
   * thread-safely, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ManageAccountViewModelFactory INSTANCE = new ManageAccountViewModelFactory();
  }
}
