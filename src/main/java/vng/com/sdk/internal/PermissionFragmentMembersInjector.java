/*
 * Completes a PermissionFragment with two members. Its ViewModelFactory2 is assigned through
 * BaseFragmentInjector.injectViewModelFactory, and its PreferenceStore is written by this class's
 * injectPreferenceStore. Both providers are read once per injectMembers call, the factory first.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment;

public final class PermissionFragmentMembersInjector implements MembersInjector<PermissionFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public PermissionFragmentMembersInjector(Provider<ViewModelFactory2> viewModelFactoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static MembersInjector<PermissionFragment> create(Provider<ViewModelFactory2> viewModelFactoryProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new PermissionFragmentMembersInjector(viewModelFactoryProvider, preferenceStoreProvider);
  }

  @Override
  public void injectMembers(PermissionFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceStore(instance, preferenceStoreProvider.get());
  }

  public static void injectPreferenceStore(PermissionFragment instance, PreferenceStore preferenceStore) {
    // A direct field write: a second call overwrites the store, and null is not rejected.
    instance.preferenceStore = preferenceStore;
  }
}
