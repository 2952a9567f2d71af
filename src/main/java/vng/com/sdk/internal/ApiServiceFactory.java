/*
 * Supplies ApiService to the dependency graph. Each get() asks the provider for an HttpClient,
 * then hands it with the stored SecurityModule to the static provideApiService. Nothing is cached
 * here, so every call reaches the module again.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ApiService from SecurityModule.provideEncryptedPrefs, built over the HttpClient binding.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  private final SecurityModule module;

  private final Provider<HttpClient> httpClientProvider;

  public ApiServiceFactory(SecurityModule module, Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, httpClientProvider.get());
  }

  public static ApiServiceFactory create(SecurityModule module, Provider<HttpClient> httpClientProvider) {
    return new ApiServiceFactory(module, httpClientProvider);
  }

  /**
   * Static so generated component code can call the module without a factory instance. A null from
   * provideEncryptedPrefs becomes a NullPointerException carrying the fixed message, never a null
   * result.
   */
  public static ApiService provideApiService(SecurityModule instance, HttpClient httpClient) {
    return Preconditions.checkNotNull(instance.provideEncryptedPrefs(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
