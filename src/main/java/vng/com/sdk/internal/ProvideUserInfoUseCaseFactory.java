/*
 * Dagger factory for BaseRepositoryUseCase2: get() pulls a UserInfoRequestHandler from the
 * provider, passes it to the module method provideLoginFlowUseCase, then rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserInfoUseCaseFactory implements Factory<BaseRepositoryUseCase2>  {
    private final UseCaseModule module;
    /**
     * Wildcard type so a provider of any UserInfoRequestHandler subtype can be supplied.
     */
    private final Provider<? extends UserInfoRequestHandler> requestHandlerProvider;

    public ProvideUserInfoUseCaseFactory(UseCaseModule module, Provider<? extends UserInfoRequestHandler> requestHandlerProvider) {
        this.module = module;
        this.requestHandlerProvider = requestHandlerProvider;
    }

    public static ProvideUserInfoUseCaseFactory create(UseCaseModule module, Provider<? extends UserInfoRequestHandler> requestHandlerProvider) {
        return new ProvideUserInfoUseCaseFactory(module, requestHandlerProvider);
    }

    public static BaseRepositoryUseCase2 provideUserInfoUseCase(UseCaseModule module, UserInfoRequestHandler requestHandler) {
        // The returned object comes from provideLoginFlowUseCase; checkNotNull throws a
        // NullPointerException with this message if it is null.
        return Preconditions.checkNotNull(module.provideLoginFlowUseCase(requestHandler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BaseRepositoryUseCase2 get() {
        return provideUserInfoUseCase(module, requestHandlerProvider.get());
    }
}
