/*
 * Produces a BaseUseCase by passing an AuthRequestHandler to the module's
 * provideOrderRequestUseCase method. get() resolves the handler first and then calls the static
 * provideBaseUseCase, which rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModuleProvideBaseUseCaseFactory implements Factory<BaseUseCase> {
    private final UseCaseModule useCaseModule;
    /**
     * The wildcard lets a provider of any AuthRequestHandler subtype be passed in; get() receives
     * its value as the base type.
     */
    private final Provider<? extends AuthRequestHandler> authRequestHandlerProvider;

    public UseCaseModuleProvideBaseUseCaseFactory(UseCaseModule useCaseModule, Provider<? extends AuthRequestHandler> provider) {
        this.useCaseModule = useCaseModule;
        this.authRequestHandlerProvider = provider;
    }

    @Override // javax.inject.Provider
    public BaseUseCase get() {
        // The handler is resolved before the module is called, so an exception from the provider
        // surfaces before any module code runs.
        return provideBaseUseCase(this.useCaseModule, this.authRequestHandlerProvider.get());
    }

    public static UseCaseModuleProvideBaseUseCaseFactory create(UseCaseModule useCaseModule, Provider<? extends AuthRequestHandler> provider) {
        return new UseCaseModuleProvideBaseUseCaseFactory(useCaseModule, provider);
    }

    public static BaseUseCase provideBaseUseCase(UseCaseModule useCaseModule, AuthRequestHandler authRequestHandler) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(useCaseModule.provideOrderRequestUseCase(authRequestHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
