package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets AccountRepositoryImpl's executors: service.
 */
public final class AccountRepositoryImplMembersInjector implements MembersInjector<AccountRepositoryImpl> {
  private final Provider<StringRepositoryUseCase> serviceProvider;

  public AccountRepositoryImplMembersInjector(Provider<StringRepositoryUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AccountRepositoryImpl> create(Provider<StringRepositoryUseCase> serviceProvider) {
    return new AccountRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AccountRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AccountRepositoryImpl instance, StringRepositoryUseCase service) {
    instance.service = service;
  }
}
