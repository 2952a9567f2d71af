/*
 * Members injector for MainViewModel that stores a Lazy of the game config serializer in
 * gameConfigLazy, not the serializer itself. Each injectMembers() call wraps the provider in a new
 * DoubleCheck. Two injected view models therefore hold separate handles, each asking the provider
 * at most once.
 */
package vng.com.sdk.internal;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.activities.main.MainViewModel;

/**
 * Wires the lazy handle onto a MainViewModel. The serializer itself is not fetched while
 * injecting; the first lazy.get() fetches it once.
 */
public final class MainViewModelMembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public MainViewModelMembersInjector(
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new MainViewModelMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // DoubleCheck.lazy memoizes the provider, so every get() on this handle returns the same
    // serializer instance.
    injectLazy(instance, DoubleCheck.lazy(helperProvider));
  }

  public static void injectLazy(MainViewModel instance,
      Lazy<SecureDataStoreSerializer<GameConfig>> lazy) {
    // Plain field write; gameConfigLazy must be visible to this package for the assignment to
    // compile.
    instance.gameConfigLazy = lazy;
  }
}
