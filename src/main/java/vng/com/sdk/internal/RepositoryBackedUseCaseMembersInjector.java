/*
 * Fills in the login session of a RepositoryBackedUseCase. injectMembers takes a LoginSession from
 * the provider and stores it through QueryUseCaseMembersInjector.setLoginSession into the
 * logFlowRUID field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepositoryBackedUseCaseMembersInjector implements MembersInjector<RepositoryBackedUseCase> {
    private final Provider<LoginSession> loginSessionProvider;

    public RepositoryBackedUseCaseMembersInjector(Provider<LoginSession> provider) {
        this.loginSessionProvider = provider;
    }

    public static MembersInjector<RepositoryBackedUseCase> create(Provider<LoginSession> provider) {
        return new RepositoryBackedUseCaseMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(RepositoryBackedUseCase repositoryBackedUseCase) {
        // The provider is resolved anew on every injection call.
        QueryUseCaseMembersInjector.setLoginSession(repositoryBackedUseCase, this.loginSessionProvider.get());
    }
}
