package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the login session on a BaseUseCase2, reusing the setter kept in
 * QueryUseCaseMembersInjector.
 */
public final class BaseUseCase2MembersInjector implements MembersInjector<BaseUseCase2> {
    private final Provider<LoginSession> loginSessionProvider;

    public BaseUseCase2MembersInjector(Provider<LoginSession> provider) {
        this.loginSessionProvider = provider;
    }

    public static MembersInjector<BaseUseCase2> create(Provider<LoginSession> provider) {
        return new BaseUseCase2MembersInjector(provider);
    }

    @Override
    public void injectMembers(BaseUseCase2 baseUseCase2) {
        QueryUseCaseMembersInjector.setLoginSession(baseUseCase2, this.loginSessionProvider.get());
    }
}
