/*
 * Members injector for TrackingUseCase: each injectMembers call reads one LoginSession and sets it
 * through QueryUseCaseMembersInjector.setLoginSession, the setter shared by the login-session
 * injectors here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingUseCaseInjector implements MembersInjector<TrackingUseCase> {
    private final Provider<LoginSession> loginSessionProvider;

    public TrackingUseCaseInjector(Provider<LoginSession> loginSessionProvider) {
        this.loginSessionProvider = loginSessionProvider;
    }

    public static MembersInjector<TrackingUseCase> create(Provider<LoginSession> provider) {
        return new TrackingUseCaseInjector(provider);
    }

    @Override
    public void injectMembers(TrackingUseCase instance) {
        QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    }
}
