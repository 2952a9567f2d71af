/*
 * The factory has no fields, so one instance serves every caller. create returns the INSTANCE held
 * in InstanceHolder, which the JVM builds the first time create touches that class; class
 * initialization makes this thread-safe. get() and newInstance both call the no-argument
 * constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountViewModel;

/**
 * Builds SwitchAccountViewModel through its constructor without arguments (the SDK's user config
 * store); one shared factory, a new view model per get().
 */
public final class SwitchAccountViewModelFactory implements Factory<SwitchAccountViewModel> {
  @Override
  public SwitchAccountViewModel get() {
    return newInstance();
  }

  public static SwitchAccountViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SwitchAccountViewModel newInstance() {
    return new SwitchAccountViewModel();
  }

  private static final class InstanceHolder {
    private static final SwitchAccountViewModelFactory INSTANCE = new SwitchAccountViewModelFactory();
  }
}
