/*
 * Builds LoginMainFragment instances by constructor injection from fourteen dependencies, among
 * them several use cases, helpers, the login session and two SecureDataStoreSerializer instances.
 * The constructor only stores the providers. get() resolves each one and hands the values to
 * newInstance, which calls the fragment constructor directly. create is a static shortcut to the
 * constructor. The constructor, get, create and newInstance all pass arguments by position, so a
 * parameter moved in one of them has to be moved in the other three.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainFragment;

public final class LoginMainFragmentFactory implements Factory<LoginMainFragment> {
    private final Provider<ActivityProvider> activityProvider;
    private final Provider<BaseRepositoryUseCase2> baseRepositoryUseCase2Provider;
    private final Provider<BootInfoUseCase2> bootInfoUseCase2Provider;
    private final Provider<BootUseCase> bootUseCaseProvider;
    private final Provider<GameInfo> gameInfoProvider;
    /**
     * This provider becomes the fourteenth and last argument to the fragment.
     */
    private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigHelperProvider;
    /**
     * This provider becomes the thirteenth argument, just before the GameConfig serializer.
     */
    private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;
    private final Provider<IpInfoUseCase> ipInfoUseCaseProvider;
    private final Provider<LocaleHelper> localeHelperProvider;
    private final Provider<PopupLoginUseCase2> popupLoginUseCase2Provider;
    private final Provider<SendLogUseCase> sendLogUseCaseProvider;
    private final Provider<SocialManager> socialManagerProvider;
    private final Provider<UserInfoUseCase2> userInfoUseCase2Provider;
    /**
     * The twelfth constructor argument, resolved on each get() call like the rest.
     */
    private final Provider<LoginSession> loginSessionProvider;

    /**
     * The constructor's argument order is not the field order; create and get depend on this exact
     * gameInfoProvider order.
     */
    public LoginMainFragmentFactory(Provider<GameInfo> gameInfoProvider, Provider<IpInfoUseCase> ipInfoUseCaseProvider, Provider<BootUseCase> bootUseCaseProvider, Provider<PopupLoginUseCase2> popupLoginUseCase2Provider, Provider<UserInfoUseCase2> userInfoUseCase2Provider, Provider<BaseRepositoryUseCase2> baseRepositoryUseCase2Provider, Provider<SendLogUseCase> sendLogUseCaseProvider, Provider<LocaleHelper> localeHelperProvider, Provider<ActivityProvider> activityProvider, Provider<SocialManager> socialManagerProvider, Provider<BootInfoUseCase2> bootInfoUseCase2Provider, Provider<LoginSession> loginSessionProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigHelperProvider) {
        // Only the providers are stored here; no dependency value is created until get() runs.
        this.gameInfoProvider = gameInfoProvider;
        this.ipInfoUseCaseProvider = ipInfoUseCaseProvider;
        this.bootUseCaseProvider = bootUseCaseProvider;
        this.popupLoginUseCase2Provider = popupLoginUseCase2Provider;
        this.userInfoUseCase2Provider = userInfoUseCase2Provider;
        this.baseRepositoryUseCase2Provider = baseRepositoryUseCase2Provider;
        this.sendLogUseCaseProvider = sendLogUseCaseProvider;
        this.localeHelperProvider = localeHelperProvider;
        this.activityProvider = activityProvider;
        this.socialManagerProvider = socialManagerProvider;
        this.bootInfoUseCase2Provider = bootInfoUseCase2Provider;
        this.loginSessionProvider = loginSessionProvider;
        // Two SecureDataStoreSerializer providers differ only by type argument: helperProvider is for
        // UserConfig and gameConfigHelperProvider for GameConfig.
        this.helperProvider = helperProvider;
        this.gameConfigHelperProvider = gameConfigHelperProvider;
    }

    /**
     * A provider that throws aborts the whole call, and no fragment is returned.
     */
    @Override // javax.inject.Provider
    public LoginMainFragment get() {
        // All fourteen providers are read at every get(), in constructor order, so each fragment
        // gets whatever each gameInfoProvider's scope yields.
        return newInstance(this.gameInfoProvider.get(), this.ipInfoUseCaseProvider.get(), this.bootUseCaseProvider.get(), this.popupLoginUseCase2Provider.get(), this.userInfoUseCase2Provider.get(), this.baseRepositoryUseCase2Provider.get(), this.sendLogUseCaseProvider.get(), this.localeHelperProvider.get(), this.activityProvider.get(), this.socialManagerProvider.get(), this.bootInfoUseCase2Provider.get(), this.loginSessionProvider.get(), this.helperProvider.get(), this.gameConfigHelperProvider.get());
    }

    /**
     * Only wraps the providers; its parameters map one to one onto the constructor's.
     */
    public static LoginMainFragmentFactory create(Provider<GameInfo> gameInfoProvider, Provider<IpInfoUseCase> ipInfoUseCaseProvider, Provider<BootUseCase> bootUseCaseProvider, Provider<PopupLoginUseCase2> popupLoginUseCase2Provider, Provider<UserInfoUseCase2> userInfoUseCase2Provider, Provider<BaseRepositoryUseCase2> baseRepositoryUseCase2Provider, Provider<SendLogUseCase> sendLogUseCaseProvider, Provider<LocaleHelper> localeHelperProvider, Provider<ActivityProvider> activityProvider, Provider<SocialManager> socialManagerProvider, Provider<BootInfoUseCase2> bootInfoUseCase2Provider, Provider<LoginSession> loginSessionProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigHelperProvider) {
        return new LoginMainFragmentFactory(gameInfoProvider, ipInfoUseCaseProvider, bootUseCaseProvider, popupLoginUseCase2Provider, userInfoUseCase2Provider, baseRepositoryUseCase2Provider, sendLogUseCaseProvider, localeHelperProvider, activityProvider, socialManagerProvider, bootInfoUseCase2Provider, loginSessionProvider, helperProvider, gameConfigHelperProvider);
    }

    /**
     * Skips providers entirely: the caller passes values that are already resolved, in the same
     * fourteen-slot order, and each call yields a new fragment.
     */
    public static LoginMainFragment newInstance(GameInfo gameInfo, IpInfoUseCase ipInfoUseCase, BootUseCase bootUseCase, PopupLoginUseCase2 popupLoginUseCase2, UserInfoUseCase2 userInfoUseCase2, BaseRepositoryUseCase2 baseRepositoryUseCase2, SendLogUseCase sendLogUseCase, LocaleHelper localeHelper, ActivityProvider activityProvider, SocialManager socialManager, BootInfoUseCase2 bootInfoUseCase2, LoginSession loginSession, SecureDataStoreSerializer<UserConfig> secureDataStoreSerializer, SecureDataStoreSerializer<GameConfig> secureDataStoreSerializer2) {
        // secureDataStoreSerializer carries the UserConfig serializer and
        // secureDataStoreSerializer2 the GameConfig one; both go through unchanged.
        return new LoginMainFragment(gameInfo, ipInfoUseCase, bootUseCase, popupLoginUseCase2, userInfoUseCase2, baseRepositoryUseCase2, sendLogUseCase, localeHelper, activityProvider, socialManager, bootInfoUseCase2, loginSession, secureDataStoreSerializer, secureDataStoreSerializer2);
    }
}
