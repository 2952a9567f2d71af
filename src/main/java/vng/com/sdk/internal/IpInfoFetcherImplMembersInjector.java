/*
 * Dagger members injector that sets the two executor fields of an existing IpInfoFetcherImpl. The
 * names differ from the fields: the BaseIpInfoExecutor from ipInfoApiProvider goes into
 * localExecutor, and the CountryApiRequest from serviceProvider goes into remoteExecutor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.repositories.IpInfoFetcherImpl;

/**
 * Sets IpInfoFetcherImpl's executors: localExecutor, remoteExecutor.
 */
public final class IpInfoFetcherImplMembersInjector implements MembersInjector<IpInfoFetcherImpl> {
  private final Provider<BaseIpInfoExecutor> ipInfoApiProvider;
  private final Provider<CountryApiRequest> serviceProvider;

  public IpInfoFetcherImplMembersInjector(Provider<BaseIpInfoExecutor> ipInfoApiProvider, Provider<CountryApiRequest> serviceProvider) {
    this.ipInfoApiProvider = ipInfoApiProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<IpInfoFetcherImpl> create(Provider<BaseIpInfoExecutor> ipInfoApiProvider, Provider<CountryApiRequest> serviceProvider) {
    return new IpInfoFetcherImplMembersInjector(ipInfoApiProvider, serviceProvider);
  }

  @Override
  public void injectMembers(IpInfoFetcherImpl instance) {
    // Each call takes new values from both providers and sets localExecutor before remoteExecutor.
    // The static injectors let a component set either field on its own.
    injectIpInfoApi(instance, ipInfoApiProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectIpInfoApi(IpInfoFetcherImpl instance, BaseIpInfoExecutor ipInfoApi) {
    instance.localExecutor = ipInfoApi;
  }

  public static void injectService(IpInfoFetcherImpl instance, CountryApiRequest service) {
    instance.remoteExecutor = service;
  }
}
