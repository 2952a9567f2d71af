/*
 * Members injector for the raw BaseAdUseCase type. On each injectMembers it asks the provider for
 * a LoginSession and hands the write to the shared static setter.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the login session on a BaseAdUseCase, reusing the setter kept in
 * QueryUseCaseMembersInjector.
 */
public final class BaseAdUseCaseMembersInjector implements MembersInjector<BaseAdUseCase> {
    private final Provider<LoginSession> loginSessionProvider;

    public BaseAdUseCaseMembersInjector(Provider<LoginSession> provider) {
        this.loginSessionProvider = provider;
    }

    public static MembersInjector<BaseAdUseCase> create(Provider<LoginSession> provider) {
        return new BaseAdUseCaseMembersInjector(provider);
    }

    @Override
    public void injectMembers(BaseAdUseCase baseUseCase2) {
        // Only the login session is set here; a subclass's other injected members are left
        // untouched.
        QueryUseCaseMembersInjector.setLoginSession(baseUseCase2, this.loginSessionProvider.get());
    }
}
