/*
 * Fills ForgotPasswordRepositoryImpl's service field from a provider, and it is the path
 * injectMembers takes when the component injects the repository. injectService is static so a
 * caller that already holds a ForgotPasswordUseCase can set the field directly, without a
 * provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ForgotPasswordRepositoryImpl's executors: service.
 */
public final class ForgotPasswordRepositoryImplMembersInjector implements MembersInjector<ForgotPasswordRepositoryImpl> {
  private final Provider<ForgotPasswordUseCase> serviceProvider;

  public ForgotPasswordRepositoryImplMembersInjector(Provider<ForgotPasswordUseCase> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ForgotPasswordRepositoryImpl> create(Provider<ForgotPasswordUseCase> serviceProvider) {
    return new ForgotPasswordRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordRepositoryImpl instance) {
    // The provider is asked on every injection, so injecting twice may set a different service
    // each time.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ForgotPasswordRepositoryImpl instance, ForgotPasswordUseCase service) {
    // Overwrites any earlier value, so a second injection replaces the service the repository was
    // using.
    instance.service = service;
  }
}
