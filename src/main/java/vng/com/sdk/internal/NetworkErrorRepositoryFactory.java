/*
 * Builds NetworkErrorRepository directly with its constructor from a Context and a LoginSession,
 * without going through any module method.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkErrorRepositoryFactory implements Factory<NetworkErrorRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginSession> loginSessionProvider;

  public NetworkErrorRepositoryFactory(Provider<Context> contextProvider, Provider<LoginSession> loginSessionProvider) {
    this.contextProvider = contextProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public NetworkErrorRepository get() {
    // Every get() fetches both dependencies and returns a new repository instance.
    return provideNetworkErrorRepository(contextProvider.get(), loginSessionProvider.get());
  }

  public static NetworkErrorRepositoryFactory create(Provider<Context> contextProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new NetworkErrorRepositoryFactory(contextProvider, loginSessionProvider);
  }

  public static NetworkErrorRepository provideNetworkErrorRepository(Context context, LoginSession loginSession) {
    // Unlike the module-backed factories, there is no null check here, since a constructor call
    // cannot yield null.
    NetworkErrorRepository instance = new NetworkErrorRepository(context, loginSession);
    return instance;
  }
}
