/*
 * Fills PaymentRepositoryImpl's three executor fields. injectMembers resolves each provider at
 * once, in field order, and passes the result to a static setter that writes the field directly.
 * The executors therefore exist as soon as the repository is injected.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets PaymentRepositoryImpl's executors: service, client, api.
 */
public final class PaymentRepositoryImplMembersInjector implements MembersInjector<PaymentRepositoryImpl> {
  /**
   * Unlike PassManager's members, these are not wrapped in Lazy; each injectMembers call asks
   * every provider once.
   */
  private final Provider<VerifyReceiptUseCase> serviceProvider;
  private final Provider<CreateOrderUseCase> clientProvider;
  private final Provider<RewardRegistrationUseCase> apiProvider;

  public PaymentRepositoryImplMembersInjector(Provider<VerifyReceiptUseCase> serviceProvider, Provider<CreateOrderUseCase> clientProvider, Provider<RewardRegistrationUseCase> apiProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PaymentRepositoryImpl> create(Provider<VerifyReceiptUseCase> serviceProvider, Provider<CreateOrderUseCase> clientProvider, Provider<RewardRegistrationUseCase> apiProvider) {
    return new PaymentRepositoryImplMembersInjector(serviceProvider, clientProvider, apiProvider);
  }

  /**
   * If a provider throws, the fields after it stay uninitialised.
   */
  @Override
  public void injectMembers(PaymentRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
    injectClient(instance, clientProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Writes the Kotlin lateinit field directly, so that field must stay visible to this package.
   */
  public static void injectService(PaymentRepositoryImpl instance, VerifyReceiptUseCase service) {
    instance.service = service;
  }

  public static void injectClient(PaymentRepositoryImpl instance, CreateOrderUseCase client) {
    instance.client = client;
  }

  public static void injectApi(PaymentRepositoryImpl instance, RewardRegistrationUseCase api) {
    instance.api = api;
  }
}
