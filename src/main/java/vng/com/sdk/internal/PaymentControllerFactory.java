/*
 * Assembles a PaymentManager from six collaborators: a BillingGateway, a PaymentRepository, a
 * PaymentProcessor, GameInfo, a PaymentModel and the GameConfig secure store. Each collaborator
 * comes from its own Provider, which get() resolves and passes positionally to
 * providePaymentController, and that method calls the PaymentManager constructor directly with no
 * module involved.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.payment.PaymentManager;
import vng.com.sdk.internal.core.payment.PaymentProcessor;
import vng.com.sdk.internal.core.payment.PaymentRepository;
import vng.com.sdk.internal.core.payment.models.PaymentModel;

public final class PaymentControllerFactory implements Factory<PaymentManager> {
  private final Provider<BillingGateway> billingGatewayProvider;
  private final Provider<PaymentRepository> paymentRepositoryProvider;
  private final Provider<PaymentProcessor> paymentProcessorProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<PaymentModel> modelProvider;

  /**
   * Game configuration store handed to PaymentManager as its last constructor argument.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  public PaymentControllerFactory(Provider<BillingGateway> billingGatewayProvider,
      Provider<PaymentRepository> paymentRepositoryProvider, Provider<PaymentProcessor> paymentProcessorProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<PaymentModel> modelProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.billingGatewayProvider = billingGatewayProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.paymentProcessorProvider = paymentProcessorProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.modelProvider = modelProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public PaymentManager get() {
    // Providers are resolved in argument order on every call, so each get() yields a new
    // PaymentManager; because each parameter has a distinct type, a misordered argument would fail
    // to compile rather than pass the wrong object.
    return providePaymentController(billingGatewayProvider.get(), paymentRepositoryProvider.get(), paymentProcessorProvider.get(), gameInfoProvider.get(), modelProvider.get(), gameConfigProvider.get());
  }

  /**
   * Static entry point wrapping the same six providers; it adds no behaviour beyond the
   * constructor.
   */
  public static PaymentControllerFactory create(Provider<BillingGateway> billingGatewayProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PaymentProcessor> paymentProcessorProvider,
      Provider<GameInfo> gameInfoProvider, Provider<PaymentModel> modelProvider
      , Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new PaymentControllerFactory(billingGatewayProvider, paymentRepositoryProvider, paymentProcessorProvider, gameInfoProvider, modelProvider, gameConfigProvider);
  }

  public static PaymentManager providePaymentController(BillingGateway billingGateway, PaymentRepository paymentRepository, PaymentProcessor paymentProcessor
      , GameInfo gameInfo,
      PaymentModel model, SecureDataStoreSerializer<GameConfig> gameConfig) {
    // No null check is needed since the result is a direct constructor call.
    return new PaymentManager(billingGateway, paymentRepository, paymentProcessor, gameInfo, model, gameConfig);
  }
}
