/*
 * Completes a constructed PopupLoginRequestUseCase in two writes: first the login session via
 * QueryUseCaseMembersInjector.setLoginSession, then the GameConfig serializer via setHelper into
 * gameConfig. The constructor takes the session provider first, although the fields list the
 * helper provider first. create() keeps that same argument order, so callers must pass the session
 * provider before the serializer provider. Providers are resolved only when injectMembers runs.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.PopupLoginRequestUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.data.models.GameConfig;

/**
 * Injects PopupLoginRequestUseCase with the login session from the generic UseCase setter and a
 * GameConfig serializer of its own.
 */
public final class PopupLoginRequestUseCaseMembersInjector implements MembersInjector<PopupLoginRequestUseCase> {
    /**
     * Resolved on each injectMembers call, and the serializer it returns is assigned to
     * gameConfig.
     */
    private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;
    private final Provider<LoginSession> loginSessionProvider;

    public PopupLoginRequestUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider, Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
        this.loginSessionProvider = loginSessionProvider;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<PopupLoginRequestUseCase> create(Provider<LoginSession> loginSessionProvider, Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
        return new PopupLoginRequestUseCaseMembersInjector(loginSessionProvider, helperProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PopupLoginRequestUseCase popupLoginRequestUseCase) {
        // The inherited session is set before the class's own field, in the same order as the
        // other injectors here.
        QueryUseCaseMembersInjector.setLoginSession(popupLoginRequestUseCase, this.loginSessionProvider.get());
        setHelper(popupLoginRequestUseCase, this.helperProvider.get());
    }

    /**
     * Writes the GameConfig serializer into the gameConfig field, and is public so other generated
     * code can call it directly.
     */
    public static void setHelper(PopupLoginRequestUseCase popupLoginRequestUseCase, SecureDataStoreSerializer<GameConfig> secureDataStoreSerializer) {
        // This is a plain field assignment, so the instance keeps whatever serializer was passed
        // last.
        popupLoginRequestUseCase.gameConfig = secureDataStoreSerializer;
    }
}
