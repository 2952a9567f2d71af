/*
 * Dagger factory for BootInfoUseCase2 built by UseCaseModule.provideTrackingPolicyUseCase. Each
 * get() resolves a StringRequestHandler and the TrackingConfig serializer from their providers and
 * passes both to the module, and the result is checked for null before it is returned.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class ProvideTrackingPolicyUseCaseFactory implements Factory<BootInfoUseCase2>  {
    private final UseCaseModule module;
    /**
     * Accepts a provider of any StringRequestHandler subtype; its value is used as the base type.
     */
    private final Provider<? extends StringRequestHandler> requestHandlerProvider;
    private final Provider< SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

    public ProvideTrackingPolicyUseCaseFactory(UseCaseModule module, Provider<? extends StringRequestHandler> requestHandlerProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider) {
        this.module = module;
        this.requestHandlerProvider = requestHandlerProvider;
        this.trackingConfigProvider = trackingConfigProvider;
    }

    public static ProvideTrackingPolicyUseCaseFactory create(UseCaseModule module, Provider<? extends StringRequestHandler> requestHandlerProvider, Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider) {
        return new ProvideTrackingPolicyUseCaseFactory(module, requestHandlerProvider, trackingConfigProvider);
    }

    /**
     * The helper parameter is the TrackingConfig serializer from trackingConfigProvider, and the
     * module receives it as its second argument.
     */
    public static BootInfoUseCase2 provideTrackingPolicyUseCase(UseCaseModule module, StringRequestHandler requestHandler, SecureDataStoreSerializer<TrackingConfig> helper) {
        return Preconditions.checkNotNull(module.provideTrackingPolicyUseCase(requestHandler, helper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BootInfoUseCase2 get() {
        // Both providers are read on each call, request handler first.
        return provideTrackingPolicyUseCase(module, requestHandlerProvider.get(), trackingConfigProvider.get());
    }
}
