/*
 * Builds a new SupportItemsViewModel around a SecureDataStoreSerializer for GameConfig. get()
 * takes the serializer from its provider and defers to newInstance, which can also be called
 * directly with a serializer already in hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class HelperFactory2 implements Factory<SupportItemsViewModel> {
    private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

    public HelperFactory2(Provider<SecureDataStoreSerializer<GameConfig>> provider) {
        this.helperProvider = provider;
    }

    @Override // javax.inject.Provider
    public SupportItemsViewModel get() {
        // Every call constructs a new view model; whether the serializer is shared depends only on
        // the provider's binding.
        return newInstance(this.helperProvider.get());
    }

    public static HelperFactory2 create(Provider<SecureDataStoreSerializer<GameConfig>> provider) {
        return new HelperFactory2(provider);
    }

    public static SupportItemsViewModel newInstance(SecureDataStoreSerializer<GameConfig> secureDataStoreSerializer) {
        return new SupportItemsViewModel(secureDataStoreSerializer);
    }
}
