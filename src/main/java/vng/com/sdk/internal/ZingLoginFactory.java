/*
 * Constructs a ZingLoginViewModel from game info, a login use case, a log-sending use case and a
 * UserConfig serializer. Each is taken from its provider on every get, so each call returns a new
 * view model.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginViewModel;

public final class ZingLoginFactory implements Factory<ZingLoginViewModel> {
    /**
     * Despite its name, this field holds the LoginUseCase provider that fills the view model's
     * second constructor argument.
     */
    private final Provider<LoginUseCase> userInfoUseCaseProvider;
    private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;
    private final Provider<SendLogUseCase> sendLogUseCaseProvider;
    private final Provider<GameInfo> gameInfoProvider;

    public ZingLoginFactory(Provider<GameInfo> gameInfoProvider, Provider<LoginUseCase> userInfoUseCaseProvider, Provider<SendLogUseCase> sendLogUseCaseProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        this.gameInfoProvider = gameInfoProvider;
        this.userInfoUseCaseProvider = userInfoUseCaseProvider;
        this.sendLogUseCaseProvider = sendLogUseCaseProvider;
        this.userConfigHelperProvider = userConfigHelperProvider;
    }

    @Override
    public ZingLoginViewModel get() {
        // Calls the constructor directly rather than through newInstance, using the same argument
        // order: game info, login use case, send-log use case, serializer. The two paths stay
        // equivalent only while both keep that order.
        return new ZingLoginViewModel(this.gameInfoProvider.get(), this.userInfoUseCaseProvider.get(), this.sendLogUseCaseProvider.get(), this.userConfigHelperProvider.get());
    }

    public static ZingLoginFactory create(Provider<GameInfo> gameInfoProvider, Provider<LoginUseCase> userInfoUseCaseProvider, Provider<SendLogUseCase> sendLogUseCaseProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        return new ZingLoginFactory(gameInfoProvider, userInfoUseCaseProvider, sendLogUseCaseProvider, userConfigHelperProvider);
    }

    /**
     * Direct construction path for callers that already hold resolved arguments.
     */
    public static ZingLoginViewModel newInstance(GameInfo gameInfo, LoginUseCase userInfoUseCase2, SendLogUseCase sendLogUseCase, SecureDataStoreSerializer<UserConfig> secureDataStoreSerializer) {
        return new ZingLoginViewModel(gameInfo, userInfoUseCase2, sendLogUseCase, secureDataStoreSerializer);
    }
}
