/*
 * Hands the graph the PaymentRepository from RepositoryModule; each get() calls the module again,
 * so any reuse of one instance is up to the module or the graph's scoping.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The payment repository (RepositoryModule.providePaymentRepository): a new PaymentRepositoryImpl
 * per get(), which injects its executors through the repository component as it is made.
 */
public final class RepositoryModulePaymentRepositoryFactory implements Factory<PaymentRepository> {
  /**
   * The module whose providePaymentRepository backs every get().
   */
  private final RepositoryModule module;

  public RepositoryModulePaymentRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PaymentRepository get() {
    return providePaymentRepository(module);
  }

  /**
   * Static entry point the graph can use in place of the constructor, with the same result.
   */
  public static RepositoryModulePaymentRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModulePaymentRepositoryFactory(module);
  }

  public static PaymentRepository providePaymentRepository(RepositoryModule instance) {
    // A null from the module becomes a NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.providePaymentRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
