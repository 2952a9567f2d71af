/*
 * Builds a new ViewModelFactory2 on every get from four provider values: a map from view-model
 * class to its provider, a Lifecycle, a SavedStateRegistryOwner and a Bundle. Nothing is cached,
 * so each get reads all four providers again and yields a distinct ViewModelFactory2.
 */
package vng.com.sdk.internal;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class SavedStateViewModelFactory implements Factory<ViewModelFactory2> {
  /**
   * Keyed by BaseViewModel subclass; the values are providers rather than view-model instances.
   */
  private final Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> providerMapProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<SavedStateRegistryOwner> ownerProvider;

  private final Provider<Bundle> bundleProvider;

  public SavedStateViewModelFactory(
      Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> providerMapProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<SavedStateRegistryOwner> ownerProvider,
      Provider<Bundle> bundleProvider) {
    this.providerMapProvider = providerMapProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.ownerProvider = ownerProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ViewModelFactory2 get() {
    // Providers are read in constructor argument order: map, lifecycle, owner, bundle.
    return newInstance(providerMapProvider.get(), lifecycleProvider.get(), ownerProvider.get(), bundleProvider.get());
  }

  public static SavedStateViewModelFactory create(
      Provider<Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>>> providerMapProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<SavedStateRegistryOwner> ownerProvider,
      Provider<Bundle> bundleProvider) {
    return new SavedStateViewModelFactory(providerMapProvider, lifecycleProvider, ownerProvider, bundleProvider);
  }

  /**
   * Static path for callers that already hold the four values; the argument order must match the
   * ViewModelFactory2 constructor.
   */
  public static ViewModelFactory2 newInstance(
      Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> providerMap, Lifecycle lifecycle,
      SavedStateRegistryOwner owner, Bundle bundle) {
    return new ViewModelFactory2(providerMap, lifecycle, owner, bundle);
  }
}
