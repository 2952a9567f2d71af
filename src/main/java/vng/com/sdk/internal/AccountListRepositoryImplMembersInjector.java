/*
 * Dagger members injector for AccountListRepositoryImpl. It keeps one provider per field, and
 * injectMembers asks each provider for a value and writes it into the matching internal field. The
 * static inject methods let the component set a single field without building an injector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets AccountListRepositoryImpl's executors: client, service.
 */
public final class AccountListRepositoryImplMembersInjector implements MembersInjector<AccountListRepositoryImpl> {
  /**
   * Supplies the free-backend executor written to client.
   */
  private final Provider<FreeTranslateRequestBase> clientProvider;
  /**
   * Supplies the private-backend executor written to service.
   */
  private final Provider<PrivateTranslateUseCase> serviceProvider;

  public AccountListRepositoryImplMembersInjector(Provider<FreeTranslateRequestBase> clientProvider, Provider<PrivateTranslateUseCase> serviceProvider) {
    this.clientProvider = clientProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AccountListRepositoryImpl> create(Provider<FreeTranslateRequestBase> clientProvider, Provider<PrivateTranslateUseCase> serviceProvider) {
    return new AccountListRepositoryImplMembersInjector(clientProvider, serviceProvider);
  }

  @Override
  public void injectMembers(AccountListRepositoryImpl instance) {
    // client is set before service, and each provider is asked once per injected instance.
    injectClient(instance, clientProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, not through a setter, and does not check for null.
   */
  public static void injectClient(AccountListRepositoryImpl instance, FreeTranslateRequestBase client) {
    instance.client = client;
  }

  public static void injectService(AccountListRepositoryImpl instance, PrivateTranslateUseCase service) {
    instance.service = service;
  }
}
