/*
 * injectMembers takes one ValueUseCase from the provider and hands it to injectService, which
 * writes it to the valueUseCase field. The provider is named serviceProvider, but its value lands
 * in valueUseCase. The static setter can also be called directly with a use case.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.repositories.StringFetcherImpl;

/**
 * Sets StringFetcherImpl's executors: valueUseCase.
 */
public final class StringFetcherImplMembersInjector implements MembersInjector<StringFetcherImpl> {
  private final Provider<ValueUseCase> serviceProvider;

  public StringFetcherImplMembersInjector(Provider<ValueUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<StringFetcherImpl> create(Provider<ValueUseCase> serviceProvider) {
    return new StringFetcherImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(StringFetcherImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(StringFetcherImpl instance, ValueUseCase service) {
    instance.valueUseCase = service;
  }
}
