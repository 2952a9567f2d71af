/*
 * Dagger factory for the login screen's view model. The constructor and create() only store the
 * fourteen providers, and nothing is resolved until get(). get() pulls one value from each
 * provider and passes them through newInstance() to the LoginMainViewModel constructor. Every
 * get() returns a new view model, while sharing of the dependencies inside it depends on each
 * provider's own scope. Arguments are matched purely by position, so the provider list, the
 * newInstance parameters and the view model constructor must change together.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.helper.AppHelper;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainViewModel;

/**
 * Calls the LoginMainViewModel @Inject constructor with the fourteen values of the login screen,
 * in the constructor's order; a new view model per get().
 */
public final class LoginMainViewModelFactory implements Factory<LoginMainViewModel> {
  /**
   * Fields follow the constructor's parameter order; keeping that order makes a mismatch with the
   * view model constructor easy to spot.
   */
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Supplies the IpInfoUseCase, passed second.
   */
  private final Provider<IpInfoUseCase> ipInfoUseCaseProvider;

  private final Provider<BootUseCase> bootUseCaseProvider;

  /**
   * Field name and type don't match here. This supplies a PopupLoginUseCase2, the fourth
   * constructor argument, so go by position and type, not by name.
   */
  private final Provider<PopupLoginUseCase2> loginStatusUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Supplies a BaseRepositoryUseCase2, passed sixth.
   */
  private final Provider<BaseRepositoryUseCase2> loginPolicyUseCaseProvider;

  /**
   * Supplies a SendLogUseCase, passed seventh.
   */
  private final Provider<SendLogUseCase> postLoginUseCaseProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<SocialManager> socialManagerProvider;

  /**
   * Supplies a BootInfoUseCase2, passed eleventh.
   */
  private final Provider<BootInfoUseCase2> trackingUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  /**
   * The two stores share a raw type and differ only by type argument. The compiler still keeps
   * them apart: the user store goes thirteenth and the game store last.
   */
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependency.
   */
  public LoginMainViewModelFactory(Provider<GameInfo> gameInfoProvider,
      Provider<IpInfoUseCase> ipInfoUseCaseProvider,
      Provider<BootUseCase> bootUseCaseProvider,
      Provider<PopupLoginUseCase2> loginStatusUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BaseRepositoryUseCase2> loginPolicyUseCaseProvider,
      Provider<SendLogUseCase> postLoginUseCaseProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<AppHelper> appHelperProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<BootInfoUseCase2> trackingUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.ipInfoUseCaseProvider = ipInfoUseCaseProvider;
    this.bootUseCaseProvider = bootUseCaseProvider;
    this.loginStatusUseCaseProvider = loginStatusUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.loginPolicyUseCaseProvider = loginPolicyUseCaseProvider;
    this.postLoginUseCaseProvider = postLoginUseCaseProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.appHelperProvider = appHelperProvider;
    this.socialManagerProvider = socialManagerProvider;
    this.trackingUseCaseProvider = trackingUseCaseProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
  }

  @Override
  public LoginMainViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the later providers are never asked and no view model is built.
    return newInstance(gameInfoProvider.get(), ipInfoUseCaseProvider.get(), bootUseCaseProvider.get(), loginStatusUseCaseProvider.get(), loginUseCaseProvider.get(), loginPolicyUseCaseProvider.get(), postLoginUseCaseProvider.get(), localeHelperProvider.get(), appHelperProvider.get(), socialManagerProvider.get(), trackingUseCaseProvider.get(), dispatcherProviderProvider.get(), userConfigStoreProvider.get(), gameConfigStoreProvider.get());
  }

  public static LoginMainViewModelFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<IpInfoUseCase> ipInfoUseCaseProvider,
      Provider<BootUseCase> bootUseCaseProvider,
      Provider<PopupLoginUseCase2> loginStatusUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BaseRepositoryUseCase2> loginPolicyUseCaseProvider,
      Provider<SendLogUseCase> postLoginUseCaseProvider,
      Provider<LocaleHelper> localeHelperProvider,
      Provider<AppHelper> appHelperProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<BootInfoUseCase2> trackingUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    // Entry point for generated components; it resolves nothing.
    return new LoginMainViewModelFactory(gameInfoProvider, ipInfoUseCaseProvider, bootUseCaseProvider, loginStatusUseCaseProvider, loginUseCaseProvider, loginPolicyUseCaseProvider, postLoginUseCaseProvider, localeHelperProvider, appHelperProvider, socialManagerProvider, trackingUseCaseProvider, dispatcherProviderProvider, userConfigStoreProvider, gameConfigStoreProvider);
  }

  public static LoginMainViewModel newInstance(GameInfo gameInfo,
      IpInfoUseCase ipInfoUseCase,
      BootUseCase bootUseCase,
      PopupLoginUseCase2 loginStatusUseCase,
      LoginUseCase loginUseCase,
      BaseRepositoryUseCase2 loginPolicyUseCase,
      SendLogUseCase postLoginUseCase,
      LocaleHelper localeHelper,
      AppHelper appHelper,
      SocialManager socialManager,
      BootInfoUseCase2 trackingUseCase,
      DispatcherProvider dispatcherProvider,
      SecureDataStoreSerializer<UserConfig> userConfigStore,
      SecureDataStoreSerializer<GameConfig> gameConfigStore) {
    // Static path for callers that already hold the fourteen values, skipping the providers.
    return new LoginMainViewModel(gameInfo, ipInfoUseCase, bootUseCase, loginStatusUseCase, loginUseCase, loginPolicyUseCase, postLoginUseCase, localeHelper, appHelper, socialManager, trackingUseCase, dispatcherProvider, userConfigStore, gameConfigStore);
  }
}
