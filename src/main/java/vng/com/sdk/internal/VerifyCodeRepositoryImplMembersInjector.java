/*
 * Fills VerifyCodeRepositoryImpl's service field for Dagger. injectMembers draws one
 * InvalidateSecureAccountTask from serviceProvider on every call and passes it to the static
 * injectService, which assigns the field directly. The repository's execute and createUseCases
 * read that lateinit field, so injection has to run before either of them.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets VerifyCodeRepositoryImpl's executors: service.
 */
public final class VerifyCodeRepositoryImplMembersInjector implements MembersInjector<VerifyCodeRepositoryImpl> {
  private final Provider<InvalidateSecureAccountTask> serviceProvider;

  public VerifyCodeRepositoryImplMembersInjector(Provider<InvalidateSecureAccountTask> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VerifyCodeRepositoryImpl> create(Provider<InvalidateSecureAccountTask> serviceProvider) {
    return new VerifyCodeRepositoryImplMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(VerifyCodeRepositoryImpl instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(VerifyCodeRepositoryImpl instance, InvalidateSecureAccountTask service) {
    instance.service = service;
  }
}
