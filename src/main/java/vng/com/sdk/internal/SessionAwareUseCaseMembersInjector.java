/*
 * Fills in the login session of a SessionAwareUseCase. injectMembers takes a LoginSession from the
 * provider and passes it to QueryUseCaseMembersInjector.setLoginSession, which stores it in the
 * logFlowRUID field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionAwareUseCaseMembersInjector implements MembersInjector<SessionAwareUseCase> {
    private final Provider<LoginSession> loginSessionProvider;

    public SessionAwareUseCaseMembersInjector(Provider<LoginSession> provider) {
        this.loginSessionProvider = provider;
    }

    public static MembersInjector<SessionAwareUseCase> create(Provider<LoginSession> provider) {
        return new SessionAwareUseCaseMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SessionAwareUseCase sessionAwareUseCase) {
        // The provider is queried once per injection call.
        QueryUseCaseMembersInjector.setLoginSession(sessionAwareUseCase, this.loginSessionProvider.get());
    }
}
