package vng.com.sdk.internal.core.payment.models

import javax.inject.Inject
import vng.com.sdk.internal.PaymentConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

/**
 * The receipt stack under the name the generated component gives it (PaymentSettingsFactory builds
 * it from the payment config store, as PaymentModelFactory builds PaymentModel).
 */
internal class PaymentSettings @Inject constructor(
    paymentConfig: SecureDataStoreSerializer<PaymentConfig>
) : PaymentModel(paymentConfig)
