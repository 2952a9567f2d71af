/*
 * Dagger factory for HttpClient. SecurityModule.provideSecureStorage builds it from an Android
 * Context plus the app id, secret and environment strings. get() only gathers these arguments; the
 * static provideHttpClient calls the module and rejects a null result. ApiServiceFactory takes a
 * Provider<HttpClient> as its input.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds HttpClient from a Context and three strings via SecurityModule.provideSecureStorage;
 * each of the four providers is queried on every get().
 */
public final class HttpClientFactory implements Factory<HttpClient> {
  private final SecurityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> secretProvider;

  private final Provider<String> envProvider;

  public HttpClientFactory(SecurityModule module, Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<String> secretProvider,
      Provider<String> envProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.secretProvider = secretProvider;
    this.envProvider = envProvider;
  }

  @Override
  public HttpClient get() {
    // Java evaluates arguments left to right, so the providers run in the order context, app id,
    // secret, env. If one throws, the later ones are never queried.
    return provideHttpClient(module, contextProvider.get(), appIdProvider.get(), secretProvider.get(), envProvider.get());
  }

  public static HttpClientFactory create(SecurityModule module, Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<String> secretProvider,
      Provider<String> envProvider) {
    return new HttpClientFactory(module, contextProvider, appIdProvider, secretProvider, envProvider);
  }

  /**
   * The three strings share one type, so swapping appId, secret and env at a call site still
   * compiles but passes the wrong values.
   */
  public static HttpClient provideHttpClient(SecurityModule instance, Context context, String appId,
      String secret, String env) {
    return Preconditions.checkNotNull(instance.provideSecureStorage(context, appId, secret, env),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
