/*
 * Creates a PaymentManager from six dependencies, which it pulls from their providers on each
 * get(). create() and the constructor only store the providers. get() resolves all six in
 * constructor order and hands them to newInstance, which calls the PaymentManager constructor.
 * Without a scope around this factory, each get() yields a new PaymentManager built from whatever
 * the providers return at that moment.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.payment.PaymentManager;
import vng.com.sdk.internal.core.payment.PaymentProcessor;
import vng.com.sdk.internal.core.payment.PaymentService;
import vng.com.sdk.internal.core.payment.models.PaymentSettings;

/**
 * Builds the PaymentManager: the billing gateway, the payment service (its PaymentRepository),
 * the receipt processor, GameInfo, the payment settings (its PaymentModel) and the game config store.
 */
public final class PaymentManagerFactory implements Factory<PaymentManager> {
  /**
   * Each provider is read once per get() and never at construction.
   */
  private final Provider<BillingGateway> billingGatewayProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<PaymentProcessor> paymentProcessorProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<PaymentSettings> paymentSettingsProvider;

  /**
   * Yields the secure store of GameConfig, which PaymentManager receives as its last argument.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  public PaymentManagerFactory(Provider<BillingGateway> billingGatewayProvider, Provider<PaymentService> paymentServiceProvider, Provider<PaymentProcessor> paymentProcessorProvider, Provider<GameInfo> gameInfoProvider, Provider<PaymentSettings> paymentSettingsProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.billingGatewayProvider = billingGatewayProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.paymentProcessorProvider = paymentProcessorProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.paymentSettingsProvider = paymentSettingsProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  /**
   * Resolves the providers left to right, so if one throws, the ones after it are not called and
   * no PaymentManager is built.
   */
  @Override
  public PaymentManager get() {
    return newInstance(billingGatewayProvider.get(), paymentServiceProvider.get(), paymentProcessorProvider.get(), gameInfoProvider.get(), paymentSettingsProvider.get(), gameConfigProvider.get());
  }

  /**
   * Static entry for the graph, with the same parameter order as the constructor.
   */
  public static PaymentManagerFactory create(Provider<BillingGateway> billingGatewayProvider, Provider<PaymentService> paymentServiceProvider, Provider<PaymentProcessor> paymentProcessorProvider, Provider<GameInfo> gameInfoProvider, Provider<PaymentSettings> paymentSettingsProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new PaymentManagerFactory(billingGatewayProvider, paymentServiceProvider, paymentProcessorProvider, gameInfoProvider, paymentSettingsProvider, gameConfigProvider);
  }

  /**
   * Callable without providers; it passes its six arguments straight to PaymentManager's
   * constructor in the same order.
   */
  public static PaymentManager newInstance(BillingGateway billingGateway, PaymentService paymentService, PaymentProcessor paymentProcessor, GameInfo gameInfo, PaymentSettings paymentSettings, SecureDataStoreSerializer<GameConfig> gameConfig) {
    return new PaymentManager(billingGateway, paymentService, paymentProcessor, gameInfo, paymentSettings, gameConfig);
  }
}
