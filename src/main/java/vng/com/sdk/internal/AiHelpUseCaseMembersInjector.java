/*
 * Fills in the login session of an AiHelpUseCase that already exists. injectMembers takes one
 * LoginSession from the held provider and passes it to
 * QueryUseCaseMembersInjector.setLoginSession, which writes it into the use case's logFlowRUID
 * field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AiHelpUseCaseMembersInjector implements MembersInjector<AiHelpUseCase> {
    private final Provider<LoginSession> loginSessionProvider;

    public AiHelpUseCaseMembersInjector(Provider<LoginSession> provider) {
        this.loginSessionProvider = provider;
    }

    public static MembersInjector<AiHelpUseCase> create(Provider<LoginSession> provider) {
        return new AiHelpUseCaseMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(AiHelpUseCase aiHelpUseCase) {
        // The provider is asked for a session on every injection call.
        QueryUseCaseMembersInjector.setLoginSession(aiHelpUseCase, this.loginSessionProvider.get());
    }
}
