/*
 * Gives a UserInfoFetchUseCase its UserInfoExecutor by field injection. injectMembers takes an
 * executor from the provider and stores it through setExecutor, a static setter that callers can
 * use without an injector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFetchUseCaseMembersInjector implements MembersInjector<UserInfoFetchUseCase> {
    private final Provider<UserInfoExecutor> userInfoExecutorProvider;

    public UserInfoFetchUseCaseMembersInjector(Provider<UserInfoExecutor> provider) {
        this.userInfoExecutorProvider = provider;
    }

    public static MembersInjector<UserInfoFetchUseCase> create(Provider<UserInfoExecutor> provider) {
        return new UserInfoFetchUseCaseMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(UserInfoFetchUseCase userInfoFetchUseCase) {
        setExecutor(userInfoFetchUseCase, this.userInfoExecutorProvider.get());
    }

    public static void setExecutor(UserInfoFetchUseCase userInfoFetchUseCase, UserInfoExecutor userInfoExecutor) {
        // Plain assignment with no null check; a second call replaces the executor.
        userInfoFetchUseCase.executor = userInfoExecutor;
    }
}
