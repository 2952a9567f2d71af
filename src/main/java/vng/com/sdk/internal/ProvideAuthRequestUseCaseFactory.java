/*
 * Wraps a UseCaseModule method as a Dagger factory for RepositoryUseCase2: get() takes an
 * AuthRequestHandler from the provider, passes it to the module, and rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAuthRequestUseCaseFactory implements Factory<RepositoryUseCase2>  {
    private final UseCaseModule module;
    /**
     * The wildcard lets a provider of any AuthRequestHandler subtype be supplied.
     */
    private final Provider<? extends AuthRequestHandler> authRequestHandlerProvider;

    public ProvideAuthRequestUseCaseFactory(UseCaseModule module, Provider<? extends AuthRequestHandler> authRequestHandlerProvider) {
        this.module = module;
        this.authRequestHandlerProvider = authRequestHandlerProvider;
    }

    public static ProvideAuthRequestUseCaseFactory create(UseCaseModule module, Provider<? extends AuthRequestHandler> authRequestHandlerProvider) {
        return new ProvideAuthRequestUseCaseFactory(module, authRequestHandlerProvider);
    }

    public static RepositoryUseCase2 provideAuthRequestUseCase(UseCaseModule module, AuthRequestHandler authRequestHandler) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module method returns null, so callers never receive null.
        return Preconditions.checkNotNull(module.provideVerifyReceiptUseCase(authRequestHandler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RepositoryUseCase2 get() {
        return provideAuthRequestUseCase(module, authRequestHandlerProvider.get());
    }
}
