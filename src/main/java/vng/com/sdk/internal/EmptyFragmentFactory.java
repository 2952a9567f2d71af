/*
 * Builds an EmptyFragment in two phases: constructor arguments first, then two store fields set
 * through EmptyFragmentMembersInjector2's static setters. Five constructor dependencies are passed
 * as Lazy wrappers, so their providers are not called until the fragment first asks for them.
 * GameInfo is resolved at once. Each get() returns a new fragment.
 */
package vng.com.sdk.internal;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment;

public final class EmptyFragmentFactory implements Factory<EmptyFragment> {
  private final Provider<EventButtonUseCase> viewModelProvider;

  private final Provider<MultiRepositoryStringUseCase> stateProvider;

  private final Provider<Loader> loaderProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<BaseAdUseCase> resourceProvider;

  private final Provider<AbstractParamUseCase> navigatorProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> configHelperProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> localeHelperProvider;

  public EmptyFragmentFactory(Provider<EventButtonUseCase> viewModelProvider,
      Provider<MultiRepositoryStringUseCase> stateProvider, Provider<Loader> loaderProvider,
      Provider<GameInfo> gameInfoProvider, Provider<BaseAdUseCase> resourceProvider,
      Provider<AbstractParamUseCase> navigatorProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> configHelperProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> localeHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stateProvider = stateProvider;
    this.loaderProvider = loaderProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.resourceProvider = resourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.configHelperProvider = configHelperProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public EmptyFragment get() {
    // DoubleCheck.lazy wraps each Provider so that the first get() on a Lazy calls the Provider
    // once and later calls return that cached object. GameInfo skips this and is fetched here, so
    // a failure building it surfaces now rather than on first use.
    EmptyFragment instance = newInstance(DoubleCheck.lazy(viewModelProvider),DoubleCheck.lazy(stateProvider),DoubleCheck.lazy(loaderProvider),gameInfoProvider.get(),DoubleCheck.lazy(resourceProvider), DoubleCheck.lazy(navigatorProvider));
    // The setters run only after construction, so the fragment's constructor cannot read config or
    // helper. configHelperProvider feeds the GameConfig store to setConfig, and
    // localeHelperProvider feeds the UserConfig store to setHelper.
    EmptyFragmentMembersInjector2.setConfig(instance, configHelperProvider.get());
    EmptyFragmentMembersInjector2.setHelper(instance, localeHelperProvider.get());
    return instance;
  }

  public static EmptyFragmentFactory create(Provider<EventButtonUseCase> viewModelProvider,
      Provider<MultiRepositoryStringUseCase> stateProvider, Provider<Loader> loaderProvider,
      Provider<GameInfo> gameInfoProvider, Provider<BaseAdUseCase> resourceProvider,
      Provider<AbstractParamUseCase> navigatorProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> configHelperProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> localeHelperProvider) {
    return new EmptyFragmentFactory(viewModelProvider, stateProvider, loaderProvider, gameInfoProvider, resourceProvider, navigatorProvider, configHelperProvider, localeHelperProvider);
  }

  /**
   * Only constructs and sets no fields. A caller using this directly must also call the two
   * EmptyFragmentMembersInjector2 setters itself.
   */
  public static EmptyFragment newInstance(Lazy<EventButtonUseCase> viewModelProvider, Lazy<MultiRepositoryStringUseCase> stateProvider, Lazy<Loader> loaderProvider, GameInfo gameInfoProvider, Lazy<BaseAdUseCase> resourceProvider, Lazy<AbstractParamUseCase> navigatorProvider) {
    return new EmptyFragment(viewModelProvider,stateProvider,loaderProvider,gameInfoProvider,resourceProvider,navigatorProvider);
  }
}
