/*
 * Fills in the login session of an SdkUseCase. injectMembers takes a LoginSession from the
 * provider and writes it through QueryUseCaseMembersInjector.setLoginSession.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdkUseCaseMembersInjector implements MembersInjector<SdkUseCase> {
    private final Provider<LoginSession> loginSessionProvider;

    public SdkUseCaseMembersInjector(Provider<LoginSession> provider) {
        this.loginSessionProvider = provider;
    }

    public static MembersInjector<SdkUseCase> create(Provider<LoginSession> provider) {
        return new SdkUseCaseMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SdkUseCase sdkUseCase) {
        // The session is resolved on each call and then stored in logFlowRUID.
        QueryUseCaseMembersInjector.setLoginSession(sdkUseCase, this.loginSessionProvider.get());
    }
}
