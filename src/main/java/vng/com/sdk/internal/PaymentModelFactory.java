/*
 * Produces a PaymentModel backed by a SecureDataStoreSerializer for PaymentConfig. Each get
 * fetches the serializer from its provider and builds a new model.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.payment.models.PaymentModel;

public final class PaymentModelFactory implements Factory<PaymentModel> {
    private final Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigHelperProvider;

    public PaymentModelFactory(Provider<SecureDataStoreSerializer<PaymentConfig>> provider) {
        this.paymentConfigHelperProvider = provider;
    }

    @Override
    public PaymentModel get() {
        // Delegates to newInStance so both paths share the same constructor call.
        return newInstance(this.paymentConfigHelperProvider.get());
    }

    public static PaymentModelFactory create(Provider<SecureDataStoreSerializer<PaymentConfig>> provider) {
        return new PaymentModelFactory(provider);
    }

    public static PaymentModel newInstance(SecureDataStoreSerializer<PaymentConfig> secureDataStoreSerializer) {
        return new PaymentModel(secureDataStoreSerializer);
    }
}
