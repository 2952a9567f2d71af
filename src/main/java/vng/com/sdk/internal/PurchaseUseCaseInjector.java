/*
 * Members injector that sets three executor fields on a PurchaseUseCase. injectMembers reads the
 * verify-receipt, create-order and reward-registration providers once each, in that order, and
 * writes each value through its own static setter. The setters can also be called one at a time to
 * set a single field on an existing instance.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseUseCaseInjector implements MembersInjector<PurchaseUseCase> {
  private final Provider<VerifyReceiptUseCase> verifyReceiptProvider;

  private final Provider<CreateOrderUseCase> createOrderProvider;

  private final Provider<RewardRegistrationUseCase> rewardRegistrationProvider;

  public PurchaseUseCaseInjector(Provider<VerifyReceiptUseCase> verifyReceiptProvider,
      Provider<CreateOrderUseCase> createOrderProvider,
      Provider<RewardRegistrationUseCase> rewardRegistrationProvider) {
    this.verifyReceiptProvider = verifyReceiptProvider;
    this.createOrderProvider = createOrderProvider;
    this.rewardRegistrationProvider = rewardRegistrationProvider;
  }

  public static MembersInjector<PurchaseUseCase> create(
      Provider<VerifyReceiptUseCase> verifyReceiptProvider, Provider<CreateOrderUseCase> createOrderProvider,
      Provider<RewardRegistrationUseCase> rewardRegistrationProvider) {
    return new PurchaseUseCaseInjector(verifyReceiptProvider, createOrderProvider, rewardRegistrationProvider);
  }

  @Override
  public void injectMembers(PurchaseUseCase instance) {
    // If a provider throws, the fields set before it stay assigned and the later ones are left
    // untouched.
    setVerifyReceiptUseCase(instance, verifyReceiptProvider.get());
    setCreateOrderUseCase(instance, createOrderProvider.get());
    setRewardRegistrationUseCase(instance, rewardRegistrationProvider.get());
  }

  /**
   * The target field is verifyReceiptInfoExecutor, not a field named after this setter.
   */
  public static void setVerifyReceiptUseCase(PurchaseUseCase instance,
      VerifyReceiptUseCase verifyReceiptUseCase) {
    instance.verifyReceiptInfoExecutor = verifyReceiptUseCase;
  }

  public static void setCreateOrderUseCase(PurchaseUseCase instance,
      CreateOrderUseCase createOrderUseCase) {
    instance.createOrderExecutor = createOrderUseCase;
  }

  public static void setRewardRegistrationUseCase(PurchaseUseCase instance,
      RewardRegistrationUseCase rewardRegistrationUseCase) {
    instance.rewardRegistrationExecutor = rewardRegistrationUseCase;
  }
}
