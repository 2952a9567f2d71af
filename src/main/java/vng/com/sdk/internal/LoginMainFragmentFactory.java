package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainFragment;

/**
 * Builds LoginMainFragment by constructor injection from fourteen graph providers.
 */
public final class LoginMainFragmentFactory implements Factory<LoginMainFragment> {
    private final Provider<ActivityProvider> activityProvider;
    private final Provider<BaseRepositoryUseCase2> baseRepositoryUseCase2Provider;
    private final Provider<BootInfoUseCase2> bootInfoUseCase2Provider;
    private final Provider<BootUseCase> bootUseCaseProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigHelperProvider;
    private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;
    private final Provider<IpInfoUseCase> ipInfoUseCaseProvider;
    private final Provider<LocaleHelper> localeHelperProvider;
    private final Provider<PopupLoginUseCase2> popupLoginUseCase2Provider;
    private final Provider<SendLogUseCase> sendLogUseCaseProvider;
    private final Provider<SocialManager> socialManagerProvider;
    private final Provider<UserInfoUseCase2> userInfoUseCase2Provider;
    private final Provider<LoginSession> loginSessionProvider;

    /**
     * The constructor's argument order is not the field order; create and get depend on this exact
     * provider order.
     */
    public LoginMainFragmentFactory(Provider<GameInfo> provider, Provider<IpInfoUseCase> provider2, Provider<BootUseCase> provider3, Provider<PopupLoginUseCase2> provider4, Provider<UserInfoUseCase2> provider5, Provider<BaseRepositoryUseCase2> provider6, Provider<SendLogUseCase> provider7, Provider<LocaleHelper> provider8, Provider<ActivityProvider> provider9, Provider<SocialManager> provider10, Provider<BootInfoUseCase2> provider11, Provider<LoginSession> provider12, Provider<SecureDataStoreSerializer<UserConfig>> provider13, Provider<SecureDataStoreSerializer<GameConfig>> provider14) {
        this.gameInfoProvider = provider;
        this.ipInfoUseCaseProvider = provider2;
        this.bootUseCaseProvider = provider3;
        this.popupLoginUseCase2Provider = provider4;
        this.userInfoUseCase2Provider = provider5;
        this.baseRepositoryUseCase2Provider = provider6;
        this.sendLogUseCaseProvider = provider7;
        this.localeHelperProvider = provider8;
        this.activityProvider = provider9;
        this.socialManagerProvider = provider10;
        this.bootInfoUseCase2Provider = provider11;
        this.loginSessionProvider = provider12;
        // Two SecureDataStoreSerializer providers differ only by type argument: provider13 is for
        // UserConfig and provider14 for GameConfig.
        this.helperProvider = provider13;
        this.gameConfigHelperProvider = provider14;
    }

    @Override // javax.inject.Provider
    public LoginMainFragment get() {
        // All fourteen providers are read at every get(), in constructor order, so each fragment
        // gets whatever each provider's scope yields.
        return newInstance(this.gameInfoProvider.get(), this.ipInfoUseCaseProvider.get(), this.bootUseCaseProvider.get(), this.popupLoginUseCase2Provider.get(), this.userInfoUseCase2Provider.get(), this.baseRepositoryUseCase2Provider.get(), this.sendLogUseCaseProvider.get(), this.localeHelperProvider.get(), this.activityProvider.get(), this.socialManagerProvider.get(), this.bootInfoUseCase2Provider.get(), this.loginSessionProvider.get(), this.helperProvider.get(), this.gameConfigHelperProvider.get());
    }

    public static LoginMainFragmentFactory create(Provider<GameInfo> provider, Provider<IpInfoUseCase> provider2, Provider<BootUseCase> provider3, Provider<PopupLoginUseCase2> provider4, Provider<UserInfoUseCase2> provider5, Provider<BaseRepositoryUseCase2> provider6, Provider<SendLogUseCase> provider7, Provider<LocaleHelper> provider8, Provider<ActivityProvider> provider9, Provider<SocialManager> provider10, Provider<BootInfoUseCase2> provider11, Provider<LoginSession> provider12, Provider<SecureDataStoreSerializer<UserConfig>> provider13, Provider<SecureDataStoreSerializer<GameConfig>> provider14) {
        return new LoginMainFragmentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * The arguments pass straight to the LoginMainFragment constructor in the same order; swapping
     * the two serializers would not compile, since their type arguments differ.
     */
    public static LoginMainFragment newInstance(GameInfo gameInfo, IpInfoUseCase ipInfoUseCase, BootUseCase bootUseCase, PopupLoginUseCase2 popupLoginUseCase2, UserInfoUseCase2 userInfoUseCase2, BaseRepositoryUseCase2 baseRepositoryUseCase2, SendLogUseCase sendLogUseCase, LocaleHelper localeHelper, ActivityProvider activityProvider, SocialManager socialManager, BootInfoUseCase2 bootInfoUseCase2, LoginSession loginSession, SecureDataStoreSerializer<UserConfig> secureDataStoreSerializer, SecureDataStoreSerializer<GameConfig> secureDataStoreSerializer2) {
        return new LoginMainFragment(gameInfo, ipInfoUseCase, bootUseCase, popupLoginUseCase2, userInfoUseCase2, baseRepositoryUseCase2, sendLogUseCase, localeHelper, activityProvider, socialManager, bootInfoUseCase2, loginSession, secureDataStoreSerializer, secureDataStoreSerializer2);
    }
}
