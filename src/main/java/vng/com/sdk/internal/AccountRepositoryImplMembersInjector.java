/*
 * Dagger members injector that asks its provider for a BaseRequestUseCase2 and writes it into
 * AccountRepositoryImpl.service.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets AccountRepositoryImpl's executors: service.
 */
public final class AccountRepositoryImplMembersInjector implements MembersInjector<AccountRepositoryImpl> {
  private final Provider<BaseRequestUseCase2> serviceProvider;

  public AccountRepositoryImplMembersInjector(Provider<BaseRequestUseCase2> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AccountRepositoryImpl> create(Provider<BaseRequestUseCase2> serviceProvider) {
    return new AccountRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AccountRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static entry the component can call directly; it assigns the field with no null check.
   */
  public static void injectService(AccountRepositoryImpl instance, BaseRequestUseCase2 service) {
    instance.service = service;
  }
}
