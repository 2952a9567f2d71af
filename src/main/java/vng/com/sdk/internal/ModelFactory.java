/*
 * Creates a DetectCountryUseCase from an IpInfoFetcher and then sets its login session through
 * QueryUseCaseMembersInjector, so get() returns it ready to use. ModelMembersInjector makes the
 * same setter call for instances built elsewhere.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<DetectCountryUseCase> {
  private final Provider<IpInfoFetcher> ipInfoFetcherProvider;

  private final Provider<LoginSession> loginSessionProvider;

  public ModelFactory(Provider<IpInfoFetcher> ipInfoFetcherProvider, Provider<LoginSession> loginSessionProvider) {
    this.ipInfoFetcherProvider = ipInfoFetcherProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public DetectCountryUseCase get() {
    DetectCountryUseCase instance = newInstance(ipInfoFetcherProvider.get());
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    return instance;
  }

  public static ModelFactory create(Provider<IpInfoFetcher> ipInfoFetcherProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new ModelFactory(ipInfoFetcherProvider, loginSessionProvider);
  }

  /**
   * Constructor-only path: the returned use case has no login session set until setLoginSession is
   * called on it.
   */
  public static DetectCountryUseCase newInstance(IpInfoFetcher ipInfoFetcher) {
    return new DetectCountryUseCase(ipInfoFetcher);
  }
}
