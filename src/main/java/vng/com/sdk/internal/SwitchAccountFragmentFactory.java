/*
 * Stateless factory for SwitchAccountFragment. It holds no providers, so a single static INSTANCE
 * is shared, yet every get() or newInstance call still returns a new fragment.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment;

public final class SwitchAccountFragmentFactory implements Factory<SwitchAccountFragment> {
  private static final SwitchAccountFragmentFactory INSTANCE = new SwitchAccountFragmentFactory();

  @Override
  public SwitchAccountFragment get() {
    return newInstance();
  }

  public static SwitchAccountFragmentFactory getInstance() {
    return INSTANCE;
  }

  public static SwitchAccountFragment newInstance() {
    return new SwitchAccountFragment();
  }
}
