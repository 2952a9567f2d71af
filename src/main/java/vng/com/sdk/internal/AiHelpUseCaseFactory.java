/*
 * Builds AiHelpUseCase instances for Dagger. get() pulls a GameInfo to run the constructor, then
 * sets the LoginSession through QueryUseCaseMembersInjector, so each returned object has both
 * dependencies; newInstance covers only the constructor step.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AiHelpUseCaseFactory implements Factory<AiHelpUseCase> {
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<LoginSession> loginSessionProvider;

    public AiHelpUseCaseFactory(Provider<GameInfo> gameInfoProvider, Provider<LoginSession> loginSessionProvider) {
        this.gameInfoProvider = gameInfoProvider;
        this.loginSessionProvider = loginSessionProvider;
    }

    public static AiHelpUseCaseFactory create(Provider<GameInfo> gameInfoProvider, Provider<LoginSession> loginSessionProvider) {
        return new AiHelpUseCaseFactory(gameInfoProvider, loginSessionProvider);
    }

    /**
     * Runs only the constructor, so a caller on this path must set the login session itself, as
     * get() does.
     */
    public static AiHelpUseCase newInstance(GameInfo gameInfo) {
        return new AiHelpUseCase(gameInfo);
    }

    @Override
    public AiHelpUseCase get() {
        AiHelpUseCase useCase = new AiHelpUseCase(gameInfoProvider.get());
        QueryUseCaseMembersInjector.setLoginSession(useCase, loginSessionProvider.get());
        return useCase;
    }
}
