/*
 * Produces a UserInfoUseCase2 by passing a UserInfoUseCase to the module's provideLoginUseCase
 * method. get() resolves the inner use case from its provider and then calls the static
 * provideUserInfoUseCase, which can also be called directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModuleProvideUserInfoUseCaseFactory implements Factory<UserInfoUseCase2> {
    private final UseCaseModule useCaseModule;
    private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

    public UseCaseModuleProvideUserInfoUseCaseFactory(UseCaseModule useCaseModule, Provider<UserInfoUseCase> provider) {
        this.useCaseModule = useCaseModule;
        this.userInfoUseCaseProvider = provider;
    }

    @Override // javax.inject.Provider
    public UserInfoUseCase2 get() {
        // The inner use case is resolved on every call, before the module method runs.
        return provideUserInfoUseCase(this.useCaseModule, this.userInfoUseCaseProvider.get());
    }

    public static UseCaseModuleProvideUserInfoUseCaseFactory create(UseCaseModule useCaseModule, Provider<UserInfoUseCase> provider) {
        return new UseCaseModuleProvideUserInfoUseCaseFactory(useCaseModule, provider);
    }

    public static UserInfoUseCase2 provideUserInfoUseCase(UseCaseModule useCaseModule, UserInfoUseCase userInfoUseCase) {
        // If provideLoginUseCase returns null, checkNotNull throws a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(useCaseModule.provideLoginUseCase(userInfoUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
