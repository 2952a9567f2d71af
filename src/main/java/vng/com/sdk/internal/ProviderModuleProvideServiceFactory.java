/*
 * Provides a SocialManager by calling the module's provideService method. get() forwards the
 * stored module to the static provideService, which callers holding only the module can use
 * without a factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModuleProvideServiceFactory implements Factory<SocialManager> {
    private final ProviderModule providerModule;

    public ProviderModuleProvideServiceFactory(ProviderModule providerModule) {
        this.providerModule = providerModule;
    }

    @Override // javax.inject.Provider
    public SocialManager get() {
        return provideService(this.providerModule);
    }

    public static ProviderModuleProvideServiceFactory create(ProviderModule providerModule) {
        return new ProviderModuleProvideServiceFactory(providerModule);
    }

    public static SocialManager provideService(ProviderModule providerModule) {
        // checkNotNull turns a null from the module into a NullPointerException with this message.
        return Preconditions.checkNotNull(providerModule.provideService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
