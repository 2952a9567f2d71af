/*
 * injectMembers takes one value from each provider and writes it straight into the repository's
 * lateinit fields, service first and then client. The static injectService and injectClient each
 * do that single write without a provider, so a caller that already holds an executor can set one
 * field on its own. create is the static form of the constructor. Nothing is cached, so every
 * injection asks both providers again.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ServerConfigRepositoryImpl's executors: service, client.
 */
public final class ServerConfigRepositoryImplMembersInjector implements MembersInjector<ServerConfigRepositoryImpl> {
  private final Provider<ConfigTimeUseCase2> serviceProvider;
  private final Provider<StringExecutor> clientProvider;

  public ServerConfigRepositoryImplMembersInjector(Provider<ConfigTimeUseCase2> serviceProvider, Provider<StringExecutor> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<ServerConfigRepositoryImpl> create(Provider<ConfigTimeUseCase2> serviceProvider, Provider<StringExecutor> clientProvider) {
    return new ServerConfigRepositoryImplMembersInjector(serviceProvider, clientProvider);
  }

  @Override
  public void injectMembers(ServerConfigRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
    injectClient(instance, clientProvider.get());
  }

  public static void injectService(ServerConfigRepositoryImpl instance, ConfigTimeUseCase2 service) {
    instance.service = service;
  }

  public static void injectClient(ServerConfigRepositoryImpl instance, StringExecutor client) {
    instance.client = client;
  }
}
