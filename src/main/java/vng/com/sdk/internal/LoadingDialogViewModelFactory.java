/*
 * Dagger factory for LoadingDialogViewModel. create() always returns the same factory object,
 * built when it is first needed. get() and newInstance() construct a fresh view model on every
 * call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

/**
 * LoadingDialogViewModel has an @Inject constructor without arguments, so one shared factory
 * instance serves every dialog; each get() still builds a new view model.
 */
public final class LoadingDialogViewModelFactory implements Factory<LoadingDialogViewModel> {
  @Override
  public LoadingDialogViewModel get() {
    return newInstance();
  }

  public static LoadingDialogViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingDialogViewModel newInstance() {
    return new LoadingDialogViewModel();
  }

  /**
   * The holder idiom means the JVM creates INSTANCE on the first call to create(), once and
   * thread-safely, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final LoadingDialogViewModelFactory INSTANCE = new LoadingDialogViewModelFactory();
  }
}
