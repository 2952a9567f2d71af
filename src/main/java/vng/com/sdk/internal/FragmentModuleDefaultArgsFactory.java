/*
 * Exposes FragmentModule.defaultArgs to the object graph; get() defers to the static provide,
 * which returns the bundle unchecked.
 */
package vng.com.sdk.internal;

import android.os.Bundle;

import dagger.internal.Factory;

/**
 * The arguments the screen's view models start from (FragmentModule.defaultArgs); null when the screen has none.
 */
public final class FragmentModuleDefaultArgsFactory implements Factory<Bundle> {
  private final FragmentModule module;

  public FragmentModuleDefaultArgsFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return provide(module);
  }

  public static FragmentModuleDefaultArgsFactory create(FragmentModule module) {
    return new FragmentModuleDefaultArgsFactory(module);
  }

  /**
   * No null check here, unlike the other providers, because defaultArgs is declared as Bundle? in
   * FragmentModule.
   */
  public static Bundle provide(FragmentModule instance) {
    return instance.defaultArgs();
  }
}
