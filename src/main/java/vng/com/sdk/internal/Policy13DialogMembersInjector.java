/*
 * Injects a ViewModelFactory2 into a Policy13Dialog, delegating the field write to
 * BaseViewBindingInjector.injectViewModelFactory.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.dialogs.policy13.Policy13Dialog;

public final class Policy13DialogMembersInjector implements MembersInjector<Policy13Dialog> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public Policy13DialogMembersInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<Policy13Dialog> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new Policy13DialogMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Policy13Dialog instance) {
    // The factory is fetched from its provider on every call, so this injector keeps no instance
    // of its own.
    BaseViewBindingInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
